/*
 * Grid adapter that shows the pictures of one folder from a shared folder list, picked by the
 * index given at construction. Each cell reuses the folder row layout with its title and subtitle
 * hidden. Glide loads the entry's path as a local file and skips both its disk cache and its
 * memory cache. The item count, the view types and the images all come from the selected folder's
 * tags.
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

public class FolderPhotosAdapter extends ArrayAdapter<TagModel> {
    Context context;
    PhotoViewHolder holder;
    ArrayList<TagModel> folders;
    /**
     * Index of the folder to show; it must be valid for the folders list, since every count and
     * every bind reads folders.get(position).
     */
    int position;

    private static class PhotoViewHolder {
        ImageView image;
        TextView subtitle;
        TextView title;
    }

    public FolderPhotosAdapter(Context context, ArrayList<TagModel> objects, int markerPosition) {
        super(context, R.layout.adapter_photosfolder, objects);
        this.folders = new ArrayList<>();
        this.folders = objects;
        this.context = context;
        this.position = markerPosition;
    }

    @Override
    public int getCount() {
        Log.e("ADAPTER LIST SIZE", "" + this.folders.get(this.position).getTags().size());
        return this.folders.get(this.position).getTags().size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means a recycled cell is only reused at the same position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            this.holder = new PhotoViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_photosfolder, parent, false);
            this.holder.title = (TextView) convertView.findViewById(R.id.tv_folder);
            this.holder.subtitle = (TextView) convertView.findViewById(R.id.tv_folder2);
            this.holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(this.holder);
        } else {
            this.holder = (PhotoViewHolder) convertView.getTag();
        }
        // The text views of the shared layout are hidden on every bind, because this grid shows
        // images only.
        this.holder.title.setVisibility(View.GONE);
        this.holder.subtitle.setVisibility(View.GONE);
        // The parameter position picks the picture and this.position picks the folder, so folder
        // 1, row 4 loads the fifth tag of folder 1.
        Glide.with(this.context).load("file://" + this.folders.get(this.position).getTags().get(position)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(this.holder.image);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // An empty folder falls back to 1, because a list view needs at least one view type.
        if (this.folders.get(this.position).getTags().size() > 0) {
            return this.folders.get(this.position).getTags().size();
        }
        return 1;
    }
}
