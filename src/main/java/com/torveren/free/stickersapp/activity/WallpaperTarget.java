/*
 * Picasso target that applies a downloaded bitmap as the device wallpaper through WallpaperManager
 * and closes the progress dialog shown during the work. The dialog is also closed when loading
 * fails; a failed load shows no message, unlike a failed setBitmap.
 */
package com.torveren.free.stickersapp.activity;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;

public final class WallpaperTarget implements Target {
    final WallpaperListActivityD activity;
    final ProgressDialog progressDialog;

    WallpaperTarget(WallpaperListActivityD wallpaperListActivityD, ProgressDialog progressDialog) {
        this.activity = wallpaperListActivityD;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The manager is fetched on each load, so the target holds only the activity and the
        // dialog.
        WallpaperManager instance = WallpaperManager.getInstance(this.activity);
        // The dialog is dismissed whether setBitmap succeeds or throws; an IOException is
        // printed and shown as an error.
        try {
            instance.setBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this.activity, "Error", Toast.LENGTH_LONG).show();
        }
        this.progressDialog.dismiss();
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

    @Override
    public void onBitmapFailed(Exception exception, Drawable drawable) {
        this.progressDialog.dismiss();
    }
}
