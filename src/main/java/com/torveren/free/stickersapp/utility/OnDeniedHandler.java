/*
 * Callback for denied permissions: for each denied permission name it logs the name and calls the
 * denial function, then shows one long toast with the permission-denied text from the activity's
 * resources.
 */
package com.torveren.free.stickersapp.utility;

import android.app.Activity;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class OnDeniedHandler extends Lambda implements Function1 {
    final Activity activity;

    final Function0 onDenied;

    OnDeniedHandler(Activity activity, Function0 onDenied) {
        super(1);
        this.activity = activity;
        this.onDenied = onDenied;
    }

    @Override
    public Object invoke(Object permissions) {

        // Unit is returned because the caller treats this as a Kotlin function with a result.
        handleDenied((List) permissions);
        return Unit.INSTANCE;
    }

    public final void handleDenied(List<String> permissions) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");

        Iterator iterator = permissions.iterator();

        while (iterator.hasNext()) {
            String it = (String) iterator.next();
            Timber.d("onDenied  " + it);
            // The denial function takes no argument and runs once per denied name, so two denials
            // call it twice.
            onDenied.invoke();
        }

        // Shown once after the loop, even for an empty list.
        Toast.makeText(activity.getApplicationContext(),
                activity.getString(com.torveren.free.stickersapp.R.string.permisson_denied), Toast.LENGTH_LONG).show();


    }


}
