/*
 * Click handler that asks the wallpaper activity to set the captured image URL as wallpaper, then
 * closes the dialog it was built with.
 */
package com.torveren.free.stickersapp.activity;

import android.app.Dialog;
import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
    final WallpaperListActivityD activity;
    final String imageUrl;
    final Dialog dialog;

    DownloadClickListener(WallpaperListActivityD wallpaperListActivityD, String imageUrl, Dialog dialog) {
        this.activity = wallpaperListActivityD;
        this.imageUrl = imageUrl;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // URL and dialog are fixed at construction, so each dialog needs its own listener.
        this.activity.onSetWallpaperRequested(this.imageUrl);
        this.dialog.dismiss();
    }
}
