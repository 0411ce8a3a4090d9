/*
 * Click handler for saving a wallpaper that first checks write access to external storage. With
 * access it requests the download and closes the dialog at once; without it, it starts a
 * permission request whose two callbacks either run that download-and-dismiss or only dismiss.
 */
package com.torveren.free.stickersapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.torveren.free.stickersapp.utility.PermissionHelper;
import com.torveren.free.stickersapp.utility.PermissionsKt;

final class PermissionSaveClickListener implements View.OnClickListener {
    final WallpaperListActivityD activity;
    final Activity context;
    final Dialog dialog;
    final String imageUrl;

    PermissionSaveClickListener(WallpaperListActivityD wallpaperListActivityD, Activity activity, String imageUrl, Dialog dialog) {
        this.activity = wallpaperListActivityD;
        this.context = activity;
        this.imageUrl = imageUrl;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!PermissionHelper.instance.hasPermissions(this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionsKt.requestPermissions(this.activity, this.activity, new PermissionGrantedAction(this), new DismissDialogAction(this), "android.permission.WRITE_EXTERNAL_STORAGE");
            // Returning here leaves the download to the callback instead of running it without the
            // permission.
            return;
        }
        this.activity.onDownloadRequested(this.imageUrl);
        this.dialog.dismiss();
    }
}
