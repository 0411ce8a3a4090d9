/*
 * Callback for granted permissions: it logs each granted permission name and hands it, in list
 * order, to the success function given at construction.
 */
package com.torveren.free.stickersapp.utility;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class OnAcceptedHandler extends Lambda implements Function1 {
    final Function1 onSuccess;


    OnAcceptedHandler(Function1 onSuccess) {
        super(1);
        this.onSuccess = onSuccess;


    }

    @Override
    public Object invoke(Object permissions) {
        handleAccepted((List) permissions);
        return Unit.INSTANCE;

    }

    public final void handleAccepted(List<String> permissions) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        for (String it : permissions) {
            Timber.d("onAccepted  " + it);
            // The success function runs once per granted name, so an empty list never calls it.
            onSuccess.invoke(it);

        }

    }

}
