// Stand-in for PRDownloader (not served by Maven Central): receives the download result.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();
    void onError(Error error);
}
