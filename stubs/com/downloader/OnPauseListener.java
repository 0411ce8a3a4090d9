// Stand-in for PRDownloader (not served by Maven Central): called when a download is paused.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
