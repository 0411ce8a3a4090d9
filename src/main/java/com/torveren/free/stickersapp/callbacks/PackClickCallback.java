package com.torveren.free.stickersapp.callbacks;

/**
 * Receives the item a list row shows, with its adapter position, when the row is tapped.
 */
public interface PackClickCallback {
    void onItemClick(Object item, int position);
}
