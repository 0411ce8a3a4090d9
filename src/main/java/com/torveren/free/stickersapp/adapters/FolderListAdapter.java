/*
 * List adapter for picture folders that shows each folder's name, its entry count, and a thumbnail
 * that Glide loads from the first entry's path. Each row keeps a holder in its view tag, so
 * recycled rows skip the findViewById lookups. Images skip both Glide's disk cache and its memory
 * cache, so every bind reads the file again.
 */
package com.torveren.free.stickersapp.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torveren.free.stickersapp.R;
import com.torveren.free.stickersapp.models.TagModel;

import java.util.ArrayList;

public class FolderListAdapter extends ArrayAdapter<TagModel> {
    Context context;
    /**
     * Holds the holder of the row being bound at the moment and is overwritten on every getView
     * call.
     */
    FolderViewHolder holder;
    ArrayList<TagModel> folders;

    private static class FolderViewHolder {
        ImageView image;
        TextView subtitle;
        TextView title;
    }

    public FolderListAdapter(Context context, ArrayList<TagModel> objects) {
        super(context, R.layout.adapter_photosfolder, objects);
        this.folders = new ArrayList<>();
        // The new empty list is replaced at once by the caller's list, so the adapter reads that
        // same list and sees any later changes to it.
        this.folders = objects;
        this.context = context;
    }

    @Override
    public int getCount() {
        Log.e("ADAPTER LIST SIZE", "" + this.folders.size());
        return this.folders.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a recycled view is only offered back to the
        // same position; row 3 never reuses row 5's view.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            this.holder = new FolderViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_photosfolder, parent, false);
            this.holder.title = (TextView) convertView.findViewById(R.id.tv_folder);
            this.holder.subtitle = (TextView) convertView.findViewById(R.id.tv_folder2);
            this.holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(this.holder);
        } else {
            this.holder = (FolderViewHolder) convertView.getTag();
        }
        this.holder.title.setText(this.folders.get(position).getName());
        // Shows the entry count as text, so a folder with 12 tags displays "12".
        this.holder.subtitle.setText("" + this.folders.get(position).getTags().size());
        Glide.with(this.context).load("file://" + this.folders.get(position).getTags().get(0)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(this.holder.image);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // A list view needs at least one view type, so an empty list still reports 1.
        if (this.folders.size() > 0) {
            return this.folders.size();
        }
        return 1;
    }
}
