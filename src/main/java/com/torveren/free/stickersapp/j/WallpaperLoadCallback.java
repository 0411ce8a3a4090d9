/*
 * Picasso Target for a wallpaper row that puts the loaded bitmap into the row's ivWallpaper view
 * and hides its loading spinner, reaching the views through the holder each time.
 */
package com.torveren.free.stickersapp.j;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.torveren.free.stickersapp.R;

public final class WallpaperLoadCallback implements Target {
    final WallpaperViewHolder holder;

    WallpaperLoadCallback(WallpaperViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Views are looked up through the holder on each callback, so the result lands in whatever row
     * the holder shows at that moment.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        ((ImageView) holder.getView().findViewById(R.id.ivWallpaper)).setImageBitmap(bitmap);
        ((ProgressBar) holder.getView().findViewById(R.id.pbloading)).setVisibility(View.GONE);
    }

    /**
     * On failure only the spinner is hidden; the image view is left as it was.
     */
    @Override
    public void onBitmapFailed(Exception exception, Drawable drawable) {
        ((ProgressBar) holder.getView().findViewById(R.id.pbloading)).setVisibility(View.GONE);
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
