/*
 * Listener for the main interstitial that requests a new ad only after the current one is
 * dismissed; errors and other events are ignored, so a failed load stays failed until
 * loadInterstitial runs again.
 */
package com.torveren.free.stickersapp;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

final class ReloadingInterstitialListener implements InterstitialAdListener {

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Uses AdManager's current field rather than the callback's ad, and skips the reload when
        // the field is null.
        InterstitialAd interstitialAd = AdManager.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
