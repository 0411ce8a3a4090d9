// Stand-in for PRDownloader (not served by Maven Central): receives download progress.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
