package com.torveren.free.stickersapp;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Only logs native ad events; it never renders or reloads the ad, so callers render it themselves.
 */
final class NativeAdLogListener implements NativeAdListener {

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
        Log.i("***", "Native ad finished downloading all assets.");
    }

    /**
     * Only the message is logged, not the error code.
     */
    @Override
    public void onError(Ad ad, AdError error) {
        // Native ad failed to load
        Log.i("***", "Native ad failed to load: " + error.getErrorMessage());
    }

    /**
     * Logged at debug level, unlike the other events, so a debug-level filter is needed to see it.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Native ad is loaded and ready to be displayed
        Log.d("***", "Native ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Native ad clicked
        Log.i("***", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
        Log.i("***", "Native ad impression logged!");
    }

}
