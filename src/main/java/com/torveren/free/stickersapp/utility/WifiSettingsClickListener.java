/*
 * Dialog click listener that opens the system Wi-Fi settings screen through the context given at
 * construction, whichever button was pressed.
 */
package com.torveren.free.stickersapp.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WifiSettingsClickListener implements DialogInterface.OnClickListener {

    final Context context;

    WifiSettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);

        context.startActivity(intent);
    }
}
