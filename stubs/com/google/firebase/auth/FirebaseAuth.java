// Stand-in for Firebase Auth: local anonymous sign-in, with a test hook to make sign-in fail.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseUser currentUser;
    private Exception signInFailure;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Null until a sign-in has succeeded. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Succeeds with an anonymous user (kept if one is already signed in) unless a failure is set. */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (signInFailure != null) {
            return Tasks.forException(signInFailure);
        }
        if (currentUser == null) {
            currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), true);
        }
        final FirebaseUser user = currentUser;
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /** Test hook: later sign-ins fail with e (null makes them succeed again). */
    public synchronized void setSignInFailure(Exception e) {
        this.signInFailure = e;
    }
}
