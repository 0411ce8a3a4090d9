/*
 * Shows a list of image paths in a RecyclerView, with one ImageViewHolder per path, each inflated
 * from the same layout and told to load its path when bound.
 */
package com.torveren.free.stickersapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torveren.free.stickersapp.R;
import com.torveren.free.stickersapp.j.ImageViewHolder;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter {

    private ArrayList<String> imagePaths;

    @Override
    public int getItemCount() {
        // A list that has not been set yet counts as empty, so the view asks for no rows before
        // setImagePaths is called.
        return imagePaths == null ? 0 : imagePaths.size();
    }

    public void setImagePaths(ArrayList<String> paths) {
        // The caller's list is kept as given rather than copied, and notifyDataSetChanged rebinds
        // every row.
        imagePaths = paths;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewImge = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_image_view_d, parent, false);
        return new ImageViewHolder(viewImge);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).loadImage(imagePaths.get(position));
        }
    }
}
