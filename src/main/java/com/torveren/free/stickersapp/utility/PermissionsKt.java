/*
 * Static helpers for runtime permissions: one builds a request whose outcome goes to three
 * callbacks for granted, denied and permanently denied permissions, and one opens the app's system
 * settings page, which the permanent-denial callback uses.
 */
package com.torveren.free.stickersapp.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.runtimepermission.RuntimePermission;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionsKt {


    public static final void openAppSettings(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package scheme with this app's package name points the settings screen at this app's
        // details.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));


        // Request code 101 is the code the activity receives in its result callback when settings
        // close.
        activity.startActivityForResult(intent, 101);

    }

    public static final void requestPermissions(Activity activity, Context context,
            Function1<? super String, Unit> onSuccess, Function0<Unit> onDenied, String... allPerms) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        Intrinsics.checkParameterIsNotNull(onDenied, "onDenied");
        Intrinsics.checkParameterIsNotNull(allPerms, "allPerms");
        // The context is cast to FragmentActivity, so any other kind of context throws
        // ClassCastException here.
        RuntimePermission permissionRequest = RuntimePermission.with((FragmentActivity) context);
        permissionRequest.permissions(Arrays.copyOf(allPerms, allPerms.length));
        permissionRequest.onAccepted(new OnAcceptedHandler(onSuccess));
        permissionRequest.onDenied(new OnDeniedHandler(activity, onDenied));
        permissionRequest.onForeverDenied(new OnForeverDeniedHandler(activity));
        // All three callbacks are attached before ask starts the request.
        permissionRequest.ask();
    }
}
