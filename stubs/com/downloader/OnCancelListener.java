// Stand-in for PRDownloader (not served by Maven Central): marker for cancel callbacks.
package com.downloader;

public interface OnCancelListener {
}
