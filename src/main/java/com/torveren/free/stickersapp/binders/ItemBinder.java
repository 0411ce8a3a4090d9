package com.torveren.free.stickersapp.binders;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemBinder {

    // Keeps the item view binding logic for one type of data out of the adapter class

    public abstract void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * Reports the view type of the row this binder supplies to the adapter.
     */
    public abstract int getViewType();
}
