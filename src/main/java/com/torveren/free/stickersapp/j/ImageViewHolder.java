/*
 * RecyclerView row holder that shows one image read from a local file path in its ivIcon view,
 * with a placeholder drawable while Picasso loads it.
 */
package com.torveren.free.stickersapp.j;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.torveren.free.stickersapp.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    private View view;

    public ImageViewHolder(View view) {
        super(view);
        this.view = view;

    }

    public final void loadImage(String s) {
        // A null path throws here, before any Picasso request is made.
        Intrinsics.checkParameterIsNotNull(s, "s");
        // The string is wrapped in a File, so it must be a filesystem path, not a URL.
        RequestCreator load = Picasso.get().load(new File(s));
        load.placeholder(R.drawable.sticker_place_holder);
        load.into((ImageView) view.findViewById(R.id.ivIcon));
    }
}
