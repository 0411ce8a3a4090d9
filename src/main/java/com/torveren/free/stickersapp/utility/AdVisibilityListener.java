/*
 * Ad listener that reveals its ad view once an ad loads; a failed load only passes the error code
 * on to the base listener and leaves the view's visibility as it was.
 */
package com.torveren.free.stickersapp.utility;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public final class AdVisibilityListener extends AdListener {
    final AdView adView;

    AdVisibilityListener(AdView adView) {
        super();
        this.adView = adView;
    }


    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        // Show the ad view once the ad is there
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }
}
