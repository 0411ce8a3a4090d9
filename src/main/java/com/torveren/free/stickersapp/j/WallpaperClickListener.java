/*
 * Click handler for one wallpaper row that forwards the ImageHit and its position to the holder's
 * PackClickCallback.
 */
package com.torveren.free.stickersapp.j;

import android.view.View;

import com.torveren.free.stickersapp.callbacks.PackClickCallback;
import com.torveren.free.stickersapp.models.ImageHit;

final class WallpaperClickListener implements View.OnClickListener {
    final WallpaperViewHolder holder;

    final ImageHit item;

    final int position;

    WallpaperClickListener(WallpaperViewHolder holder, ImageHit item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // The callback is read when clicked; a null callback makes the click do nothing.
        PackClickCallback listener = holder.getListener();
        if (listener != null) {
            listener.onItemClick(this.item, this.position);
        }

    }

}
