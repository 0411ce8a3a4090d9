/*
 * Keeps MorePacksActivity's interstitial loading. An error and a dismissal both start a new load
 * of the activity's current ad, and a dismissal also hands the bound pack to openPackDetail. Load,
 * display, click and impression events do nothing.
 */
package com.torveren.free.stickersapp.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Interstitial callbacks for MorePacksActivity; pack is the item whose detail opens once the ad
 * closes.
 */
public final class MorePacksInterstitialListener implements InterstitialAdListener {
    final MorePacksActivity activity;
    final Object pack;

    MorePacksInterstitialListener(MorePacksActivity morePacksActivity, Object pack) {
        this.activity = morePacksActivity;
        this.pack = pack;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failure only starts a reload; the pack detail is not opened from here.
        InterstitialAd interstitialAd = this.activity.getInterstitialAd();
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        InterstitialAd interstitialAd = this.activity.getInterstitialAd();
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
        // The reload comes first, so the next interstitial loads while the detail screen opens.
        MorePacksActivity.openPackDetail(this.activity, this.pack);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
