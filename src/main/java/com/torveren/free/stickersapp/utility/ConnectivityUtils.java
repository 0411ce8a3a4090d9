package com.torveren.free.stickersapp.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.torveren.free.stickersapp.AdManager;

/**
 * Network checks for the screens that load remote data.
 */
public final class ConnectivityUtils {

    private ConnectivityUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return AdManager.isNetworkAvailable(context);
    }

    /**
     * Offers the Wi-Fi settings; Cancel only closes the dialog.
     */
    public static void showNoInternet(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("No internet connection")
                .setMessage("Check your internet connection")
                .setPositiveButton("Settings", new WifiSettingsClickListener(activity))
                .setNegativeButton("Cancel", new DismissClickListener())
                .show();
    }
}
