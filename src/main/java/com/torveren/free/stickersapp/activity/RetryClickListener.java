package com.torveren.free.stickersapp.activity;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final WallpaperListActivityD activity;

    RetryClickListener(WallpaperListActivityD wallpaperListActivityD) {
        this.activity = wallpaperListActivityD;
    }

    @Override
    public final void onClick(View view) {
        // Delegates to the activity's reload; this listener keeps no state besides the activity.
        this.activity.reloadWallpapers();
    }
}
