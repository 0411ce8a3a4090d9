/*
 * Callback for permissions the user has denied for good: it logs each name, then opens this app's
 * system settings page through the activity so the permission can be granted there.
 */
package com.torveren.free.stickersapp.utility;

import android.app.Activity;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class OnForeverDeniedHandler extends Lambda implements Function1 {
    final Activity activity;

    OnForeverDeniedHandler(Activity activity) {
        super(1);
        this.activity = activity;


    }

    @Override
    public Object invoke(Object permissions) {
        handleForeverDenied((List) permissions);
        return Unit.INSTANCE;

    }

    public final void handleForeverDenied(List<String> permissions) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");


        Iterator iterator = permissions.iterator();

        while (iterator.hasNext()) {
            String it = (String) iterator.next();
            Timber.d("onForeverDenied  " + it);
        }


        // Runs once after the loop, even for an empty list, so settings open whenever this
        // callback fires.
        PermissionsKt.openAppSettings(activity);
    }

}
