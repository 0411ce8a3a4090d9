/*
 * Listener for the backup interstitial that requests a new ad both after the user dismisses it and
 * after an error, so another load follows each of these events.
 */
package com.torveren.free.stickersapp;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

final class InterstitialRetryListener implements InterstitialAdListener {

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reads the static field at callback time, so it reloads whichever backup ad AdManager
        // holds now, not necessarily the one passed as ad.
        InterstitialAd backupInterstitialAd = AdManager.backupInterstitialAd;
        if (backupInterstitialAd != null)
            backupInterstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Requests again right away on each error; the listener sets no delay or retry count.
        InterstitialAd backupInterstitialAd = AdManager.backupInterstitialAd;
        if (backupInterstitialAd != null)
            backupInterstitialAd.loadAd();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
