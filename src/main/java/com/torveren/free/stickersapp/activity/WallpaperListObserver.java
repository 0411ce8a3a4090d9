/*
 * LiveData observer that, on each new list of image hits, switches the wallpaper screen from its
 * loading indicators to the list and hands the hits to the activity's adapter. Views are looked up
 * by id on every change, so the activity's content view must be set before the first update
 * arrives.
 */
package com.torveren.free.stickersapp.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.torveren.free.stickersapp.R;
import com.torveren.free.stickersapp.adapters.WallpaperAdapter;
import com.torveren.free.stickersapp.models.ImageHit;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

final class WallpaperListObserver<T> implements Observer<ArrayList<ImageHit>> {
    final WallpaperListActivityD activity;

    WallpaperListObserver(WallpaperListActivityD wallpaperListActivityD) {
        this.activity = wallpaperListActivityD;
    }

    @Override
    public final void onChanged(ArrayList<ImageHit> hits) {
        ProgressBar progressBar = (ProgressBar) this.activity.findViewById(R.id.progressbarCenter);
        // Both loading indicators are hidden and the list shown on every update, even an empty
        // one.
        progressBar.setVisibility(View.GONE);
        AVLoadingIndicatorView progressbarBottom = (AVLoadingIndicatorView) this.activity.findViewById(R.id.progressbarBottom);
        progressbarBottom.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) this.activity.findViewById(R.id.rvWallpapers);
        recyclerView.setVisibility(View.VISIBLE);
        // With a null adapter the hits are dropped, though the list is still made visible.
        WallpaperAdapter wallpaperAdapter = this.activity.getWallpaperAdapter();
        if (wallpaperAdapter != null) {
            wallpaperAdapter.updateWallpapers(hits);
        }
    }
}
