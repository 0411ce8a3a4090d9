/*
 * Endless-scroll hook for WallpaperListActivityD that asks for the next page when more items are
 * needed. With a network connection, it shows the bottom progress indicator, advances the
 * activity's page counter and asks the view model to load that page. Without a connection, it
 * shows the no-internet message and leaves the page unchanged.
 */
package com.torveren.free.stickersapp.activity;

import android.view.View;

import com.wang.avi.AVLoadingIndicatorView;
import com.torveren.free.stickersapp.R;
import com.torveren.free.stickersapp.utility.ConnectivityUtils;
import com.torveren.free.stickersapp.utility.EndlessScrollListener;

public final class WallpaperLoadMoreCallback extends EndlessScrollListener {
    final WallpaperListActivityD activity;

    WallpaperLoadMoreCallback(WallpaperListActivityD wallpaperListActivityD) {
        this.activity = wallpaperListActivityD;
    }

    @Override
    public void onLoadMore() {
        if (ConnectivityUtils.isNetworkAvailable(this.activity)) {
            AVLoadingIndicatorView progressbarBottom = (AVLoadingIndicatorView) this.activity.findViewById(R.id.progressbarBottom);
            progressbarBottom.setVisibility(View.VISIBLE);
            // The counter is stored on the activity and is raised before the request, so after
            // page 3 the view model is asked for page 4.
            this.activity.setPage(this.activity.getPage() + 1);
            this.activity.getWallpaperActivityViewModel().loadPage(this.activity.getPage());
            return;
        }
        ConnectivityUtils.showNoInternet(this.activity);
    }
}
