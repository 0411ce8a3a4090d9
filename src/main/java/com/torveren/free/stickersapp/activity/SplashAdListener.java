/*
 * Native ad listener for SplashActivityD that renders the activity's native ad once loading
 * reports success; other callbacks only log under the "***" tag. When the load callback arrives,
 * it reads the ad and the layout through the activity's static accessors. A loaded ad goes with
 * the layout to AdManager.renderNativeAd, and an ad not yet loaded gets loadAd called again. The
 * layout must already be set when the ad is loaded, because a null layout throws.
 */
package com.torveren.free.stickersapp.activity;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.torveren.free.stickersapp.AdManager;

public final class SplashAdListener implements NativeAdListener {
    final SplashActivityD splashActivity;

    SplashAdListener(SplashActivityD splashActivityD) {
        this.splashActivity = splashActivityD;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.i("***", "Native ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // If the activity holds no ad, nothing is rendered or retried, but the ready message below
        // is still logged.
        if (SplashActivityD.getNativeAd(this.splashActivity) != null) {
            NativeAdBase nativeAd = SplashActivityD.getNativeAd(this.splashActivity);
            if (nativeAd == null) {
                throw new NullPointerException();
            } else if (nativeAd.isAdLoaded()) {
                SplashActivityD splashActivityD = this.splashActivity;
                // Each accessor call is checked on its own, and a null here throws
                // NullPointerException instead of skipping the render.
                NativeAd nativeAd2 = SplashActivityD.getNativeAd(splashActivityD);
                if (nativeAd2 == null) {
                    throw new NullPointerException();
                }
                NativeAdLayout nativeAdLayout = SplashActivityD.getNativeAdLayout(this.splashActivity);
                if (nativeAdLayout == null) {
                    throw new NullPointerException();
                }
                AdManager.renderNativeAd(splashActivityD, nativeAd2, nativeAdLayout);
            } else {
                NativeAdBase nativeAd3 = SplashActivityD.getNativeAd(this.splashActivity);
                if (nativeAd3 == null) {
                    throw new NullPointerException();
                }
                // Starts another load on the same ad object instead of giving up.
                nativeAd3.loadAd();
            }
        }
        Log.d("***", "Native ad is loaded and ready to be displayed!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Failures are only logged, and no retry starts from here.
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
