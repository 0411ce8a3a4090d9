/*
 * Handles completion of the anonymous sign-in that StartupManager.listenForRelease starts when no
 * user is signed in. It carries the category listener and failure callback forward so that, once
 * sign-in ends, one of them is acted on.
 */
package com.torveren.free.stickersapp.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.database.ValueEventListener;
import com.torveren.free.stickersapp.database.ReleaseListener;

import kotlin.jvm.functions.Function0;

final class AnonymousSignInListener<TResult> implements OnCompleteListener<AuthResult> {

    final StartupManager startupManager;
    final ValueEventListener categoryListener;
    /**
     * Kotlin function type; invoke() takes no arguments and its result is ignored here.
     */
    final Function0 onAuthenticationFail;

    AnonymousSignInListener(StartupManager startupManager, ValueEventListener categoryListener,
                            Function0 onAuthenticationFailCallBack)
    {
        this.startupManager = startupManager;
        this.categoryListener = categoryListener;
        onAuthenticationFail = onAuthenticationFailCallBack;
    }

    @Override
    public final void onComplete(Task<AuthResult> it) {
        // When isSuccessful() is true the release listener is attached with the manager's database; otherwise
        // only the failure callback runs and nothing is attached.
        if (it.isSuccessful())
        {
            // The database is read from the manager through its static accessor at completion
            // time, so the listener attaches to the same database that listenForRelease uses when
            // a user already exists.
            ReleaseListener.instance.addReleaseListener(StartupManager.
                    getDatabase(startupManager), categoryListener);
        }
        else
        {
            onAuthenticationFail.invoke();
        }
    }

}
