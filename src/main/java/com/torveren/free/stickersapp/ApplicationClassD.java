/*
 * Application entry point that, when the process starts, configures the PRDownloader library with
 * 30-second read and connect timeouts, then starts the Koin container through ConfigInitializer
 * and enables vector drawables loaded from resources.
 */
package com.torveren.free.stickersapp;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;

import org.koin.core.context.GlobalContextKt;

public final class ApplicationClassD extends Application {

    private final void initNetworkConfig() {
        PRDownloaderConfig.Builder builder = PRDownloaderConfig.newBuilder();
        // Timeouts are in milliseconds, so 30000 is 30 s.
        builder.setReadTimeout(30000);
        builder.setConnectTimeout(30000);
        PRDownloaderConfig config = builder.build();
        PRDownloader.initialize(this.getApplicationContext(), config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initNetworkConfig();
        GlobalContextKt.startKoin(new ConfigInitializer(this));
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

}
