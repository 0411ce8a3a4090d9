/*
 * Holds one shared instance that reports whether a context holds every requested runtime
 * permission.
 */
package com.torveren.free.stickersapp.utility;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionHelper {
    public static final PermissionHelper instance = new PermissionHelper();

    private PermissionHelper() {
    }

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * 是否拥有
     */
    public final boolean hasPermissions(Context context, String... permissions) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");

        // A null context or an empty permission list counts as granted, so the method returns true
        // without checking anything.
        if (context == null || (permissions.length == 0)) {
            return true;
        }

        for (String permission : permissions) {
            // Stops at the first permission not granted; for example, one granted and one denied
            // permission gives false.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }
}
