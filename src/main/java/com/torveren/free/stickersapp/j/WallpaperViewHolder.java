/*
 * RecyclerView row holder for a wallpaper search result. bindItem shows the view, like and comment
 * counts, sets a WallpaperClickListener on the image, and loads the large image through Picasso
 * into a per-holder WallpaperLoadCallback target. That target then shows the bitmap and hides the
 * row's spinner.
 */
package com.torveren.free.stickersapp.j;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.torveren.free.stickersapp.R;
import com.torveren.free.stickersapp.callbacks.PackClickCallback;
import com.torveren.free.stickersapp.models.ImageHit;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {

    public final PackClickCallback getListener() {
        return listener;
    }

    /**
     * May be null; WallpaperClickListener skips the call in that case.
     */
    private PackClickCallback listener;

    private View view;

    // One target per row: Picasso cancels a row's earlier request when the same target is loaded
    // again, and keeps targets only weakly.
    private final WallpaperLoadCallback loadCallback = new WallpaperLoadCallback(this);

    public WallpaperViewHolder(View view, PackClickCallback listener) {
        super(view);
        this.view = view;
        this.listener = listener;
    }

    public final View getView() {
        return view;
    }

    public final void bindItem(ImageHit item, int position) {
        // A null item leaves the row unchanged, so a reused row keeps its previous data.
        if (item != null) {
            TextView tvViews = view.findViewById(R.id.tvViews);
            // The counts are boxed numbers unwrapped with intValue, so a null count throws here.
            tvViews.setText(String.valueOf(item.getViews().intValue()));
            TextView tvLikes = view.findViewById(R.id.tvLikes);
            tvLikes.setText(String.valueOf(item.getLikes().intValue()));
            TextView tvComments = view.findViewById(R.id.tvComments);
            tvComments.setText(String.valueOf(item.getComments().intValue()));
            ((TextView) view.findViewById(R.id.tvComments)).setSelected(true);
            ((TextView) view.findViewById(R.id.tvLikes)).setSelected(true);
            ((TextView) view.findViewById(R.id.tvViews)).setSelected(true);
            ((ImageView) view.findViewById(R.id.ivWallpaper)).setOnClickListener(new WallpaperClickListener(this, item, position));
            // The large image URL is fetched, but resize(200, 200) makes Picasso decode it to 200
            // by 200 pixels.
            RequestCreator load = Picasso.get().load(item.getLargeImageUrl());
            load.resize(200, 200);
            load.placeholder(R.drawable.ic_image_placeholder);
            load.error(R.drawable.error_placeholder);
            // Loading into the target, not straight into the ImageView, lets the callback hide the
            // spinner on success and on failure.
            load.into(loadCallback);
        }
    }
}
