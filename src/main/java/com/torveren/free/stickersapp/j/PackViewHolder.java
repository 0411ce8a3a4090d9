/*
 * RecyclerView row holder for a sticker pack. bindPack writes the pack name, loads four preview
 * pictures with Glide into the four icon views, and sets a PackClickListener on the whole row that
 * reports the pack and position to the PackClickCallback held here.
 */
package com.torveren.free.stickersapp.j;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torveren.free.stickersapp.R;
import com.torveren.free.stickersapp.callbacks.PackClickCallback;
import com.torveren.free.stickersapp.models.Pack;

import kotlin.jvm.internal.Intrinsics;

public final class PackViewHolder extends RecyclerView.ViewHolder {

    /**
     * May be null; PackClickListener checks for this before calling it.
     */
    private PackClickCallback listener;

    private View view;

    public PackViewHolder(View view, PackClickCallback listener) {
        super(view);
        this.view = view;
        this.listener = listener;
    }

    public final PackClickCallback getListener() {
        return this.listener;
    }

    /**
     * Called for each bind of a reused row, so every view it touches is overwritten for the new
     * pack.
     */
    public final void bindPack(Pack pack, int position) {
        // For a null pack nothing is changed, so the row keeps whatever it showed last, including
        // the old click listener.
        if (pack != null) {
            TextView textView = itemView.findViewById(R.id.tvPackName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.tvPackName");
            textView.setText(pack.getPackName());
            // Each preview shows the placeholder until its Glide load finishes; the four loads run
            // independently.
            Glide.with(view.getContext()).load(pack.getPackPic1()).placeholder(R.drawable.sticker_place_holder).into((ImageView) itemView.findViewById(R.id.ivPIcon1));
            Glide.with(view.getContext()).load(pack.getPackPic2()).placeholder(R.drawable.sticker_place_holder).into((ImageView) itemView.findViewById(R.id.ivPIcon2));
            Glide.with(view.getContext()).load(pack.getPackPic3()).placeholder(R.drawable.sticker_place_holder).into((ImageView) itemView.findViewById(R.id.ivPIcon3));
            Glide.with(view.getContext()).load(pack.getPackPic4()).placeholder(R.drawable.sticker_place_holder).into((ImageView) itemView.findViewById(R.id.ivPIcon4));
            // A new listener is set on each bind so clicks report the current pack and position,
            // not those of an earlier row.
            itemView.setOnClickListener(new PackClickListener(this, pack, position));
        }
    }

}
