/*
 * Picasso target that puts a downloaded bitmap into a zoomable image view and hides the progress
 * bar shown during loading.
 */
package com.torveren.free.stickersapp.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class ImageLoadTarget implements Target {
    final ProgressBar progressBar;
    final ZoomageView imageView;

    /**
     * Both views belong to the caller; this target only changes their content and visibility.
     */
    ImageLoadTarget(ProgressBar progressBar, ZoomageView zoomageView) {
        this.progressBar = progressBar;
        this.imageView = zoomageView;
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The progress bar is hidden on success and on failure; on failure the view keeps
        // whatever image it had.
        this.imageView.setImageBitmap(bitmap);
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBitmapFailed(Exception exception, Drawable drawable) {
        this.progressBar.setVisibility(View.GONE);
    }
}
