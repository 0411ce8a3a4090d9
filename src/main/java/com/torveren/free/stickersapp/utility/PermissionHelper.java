package com.torveren.free.stickersapp.utility;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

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
        d.f.b.i_2.b(permissions, "permissions");

        if (context == null || (permissions.length == 0)) {
            return true;
        }

        for (String permission : permissions) {
            // Returns at the first permission that is not granted, so later ones are not checked.
            if (a.h.a.a_2.a(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }
}
