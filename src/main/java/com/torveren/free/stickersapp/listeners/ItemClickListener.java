package com.torveren.free.stickersapp.listeners;

/**
 * Actions the full-screen wallpaper dialog asks of its screen.
 */
public interface ItemClickListener {
    void onDownloadRequested(String url);

    void onSetWallpaperRequested(String url);
}
