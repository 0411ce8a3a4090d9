package com.torveren.free.stickersapp.utility;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public final class AdHelper {
    public static final AdHelper instance = new AdHelper();


    private AdHelper() {
    }

    /**
     * Loads an ad into the view and attaches the given listener,
     * or one that makes the view visible when no listener is given.
     */
    public final void loadAd(AdView adView, AdListener adListener) {

        if (adView != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }


        // The listener is attached after loadAd is called, on the same view.
        if (adListener == null) {

            if (adView != null) {
                adView.setAdListener(new AdVisibilityListener(adView));
            }
        } else if (adView != null) {
            adView.setAdListener(adListener);
        }
    }
}
