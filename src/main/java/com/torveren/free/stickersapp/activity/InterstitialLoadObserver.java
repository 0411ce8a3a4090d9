/*
 * Observer that, each time true arrives, creates a new Facebook interstitial for MorePacksActivity
 * with the placement id from resources and starts loading it; false does nothing.
 */
package com.torveren.free.stickersapp.activity;

import androidx.lifecycle.Observer;

import com.facebook.ads.InterstitialAd;
import com.torveren.free.stickersapp.R;

final class InterstitialLoadObserver<T> implements Observer<Boolean> {
    final MorePacksActivity activity;

    InterstitialLoadObserver(MorePacksActivity morePacksActivity) {
        this.activity = morePacksActivity;
    }

    @Override
    public final void onChanged(Boolean bool) {
        if (bool.booleanValue()) {
            MorePacksActivity morePacksActivity = this.activity;
            // Each true value replaces the activity's interstitial, so the activity no longer
            // holds any earlier instance.
            morePacksActivity.setInterstitialAd(new InterstitialAd(morePacksActivity, morePacksActivity.getString(R.string.fb_interstitial_ad)));
            InterstitialAd interstitialAd = this.activity.getInterstitialAd();
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
        }
    }
}
