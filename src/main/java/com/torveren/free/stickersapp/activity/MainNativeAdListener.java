/*
 * Native ad callbacks for MainActivityD that mostly just log under the tag "***". Only the load
 * event acts: it renders the activity's native ad into its layout through AdManager once the ad
 * reports loaded, or asks it to load again otherwise.
 */
package com.torveren.free.stickersapp.activity;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.torveren.free.stickersapp.AdManager;

public final class MainNativeAdListener implements NativeAdListener {
    final MainActivityD activity;

    MainNativeAdListener(MainActivityD mainActivityD) {
        this.activity = mainActivityD;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.i("***", "Native ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is read from the activity, not from the callback argument. If the activity holds
        // none, only the log line below runs.
        if (MainActivityD.getNativeAd(this.activity) != null) {
            NativeAd loadedAd = MainActivityD.getNativeAd(this.activity);
            if (loadedAd == null) {
                throw new NullPointerException();
            } else if (loadedAd.isAdLoaded()) {
                MainActivityD mainActivityD = this.activity;
                NativeAd nativeAd = MainActivityD.getNativeAd(mainActivityD);
                if (nativeAd == null) {
                    throw new NullPointerException();
                }
                NativeAdLayout nativeAdLayout = MainActivityD.getNativeAdLayout(this.activity);
                // Rendering needs both the ad and the layout, and a null layout throws instead of
                // being skipped.
                if (nativeAdLayout != null) {
                    AdManager.renderNativeAd(mainActivityD, nativeAd, nativeAdLayout);
                } else {
                    throw new NullPointerException();
                }
            } else {
                // An ad reported as not loaded is loaded again, and that can lead back into this
                // callback.
                NativeAd retryAd = MainActivityD.getNativeAd(this.activity);
                if (retryAd != null) {
                    retryAd.loadAd();
                } else {
                    throw new NullPointerException();
                }
            }
        }
        Log.d("***", "Native ad is loaded and ready to be displayed!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Failures are only logged, and no retry starts here.
        Log.i("***", "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.i("***", "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.i("***", "Native ad finished downloading all assets.");
    }
}
