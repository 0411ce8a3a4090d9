package com.torveren.free.stickersapp.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

public final class PermissionsKt {


    /**
     * Opens this app's details screen through a package URI built from the package name.
     */
    public static final void openAppSettings(Activity $this$openSettings) {
        d.f.b.i_2.b($this$openSettings, "$this$openSettings");
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", $this$openSettings.getPackageName(), null));


        // 101 is the request code that comes back to the activity's onActivityResult.
        $this$openSettings.startActivityForResult(intent, 101);

    }

    /**
     * The context must be a FragmentActivity or the cast throws. The denial handlers use the
     * receiver activity, not the context.
     */
    public static final void requestPermissions(Activity $this$requestAllPermissions, Context context,
            d.f.a.b_2<? super String, d.s> onSuccess, d.f.a.a_2<d.s> onDenied, String... allPerms) {
        d.f.b.i_2.b($this$requestAllPermissions, "$this$requestAllPermissions");
        d.f.b.i_2.b(context, "context");
        d.f.b.i_2.b(onSuccess, "onSuccess");
        d.f.b.i_2.b(onDenied, "onDenied");
        d.f.b.i_2.b(allPerms, "allPerms");
        b.c.g_2.a_2 permissionRequest = b.c.g_2.a((FragmentActivity) context);
        // Passes a copy, so later changes to the caller's array do not reach the request.
        permissionRequest.a(Arrays.copyOf(allPerms, allPerms.length));
        permissionRequest.a(new OnAcceptedHandler(onSuccess));
        permissionRequest.b(new OnDeniedHandler($this$requestAllPermissions, onDenied));
        permissionRequest.c(new OnForeverDeniedHandler($this$requestAllPermissions));
        // All three handlers are attached before this final call.
        permissionRequest.a();
    }
}
