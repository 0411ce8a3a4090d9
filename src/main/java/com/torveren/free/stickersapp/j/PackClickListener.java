/*
 * Click handler for one sticker pack row that forwards the pack and its position to the holder's
 * PackClickCallback.
 */
package com.torveren.free.stickersapp.j;

import android.view.View;

import com.torveren.free.stickersapp.callbacks.PackClickCallback;
import com.torveren.free.stickersapp.models.Pack;

final class PackClickListener implements View.OnClickListener {
    final PackViewHolder holder;

    final Pack pack;

    final int position;

    PackClickListener(PackViewHolder holder, Pack pack, int position) {
        this.holder = holder;
        this.pack = pack;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // The callback is read from the holder at click time; when it is null the click is
        // ignored.
        PackClickCallback listener = holder.getListener();
        if (listener != null) {
            listener.onItemClick(this.pack, this.position);
        }
    }
}
