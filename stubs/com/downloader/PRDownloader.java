// Stand-in for PRDownloader (not served by Maven Central): entry point that holds the config and creates requests.
package com.downloader;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class PRDownloader {
    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
    private static OkHttpClient client;

    private PRDownloader() {
    }

    public static synchronized void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        if (downloaderConfig != null) {
            config = downloaderConfig;
        }
        client = null;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }
}
