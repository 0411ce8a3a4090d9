/*
 * Loads and shows Facebook ads through static state: a main interstitial, a backup interstitial
 * and one native ad, each held in a public static field. Interstitial loads first check
 * connectivity and log any exception instead of throwing it. The attached listeners read these
 * same static fields to reload after dismissal, so a later load replaces the object they reload.
 * The show calls do nothing until the ad reports it is loaded, and renderNativeAd binds a loaded
 * native ad into a given layout.
 */
package com.torveren.free.stickersapp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    /**
     * Main interstitial; null until loadInterstitial runs with a network available, and reloaded
     * by ReloadingInterstitialListener after each dismissal.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Backup interstitial; its InterstitialRetryListener reloads it after dismissal and after a
     * load error, so a failed load is retried.
     */
    public static InterstitialAd backupInterstitialAd;
    /**
     * Native ad created by loadNativeAd; renderNativeAd works on the ad passed to it, not on this
     * field.
     */
    public static NativeAd nativeAd;

    private static AdManager instance = new AdManager();


    /**
     * Creates a fresh interstitial only when a network is connected or connecting; otherwise the
     * previous field value stays. Any exception from the SDK is logged rather than passed to the
     * caller.
     */
    public static void loadInterstitial(Context context) {
        try {
            if (isNetworkAvailable(context)) {
                // Instantiate an InterstitialAd object.
                interstitialAd = new InterstitialAd(context, "YOUR_INTERSTITIAL_PLACEMENT_ID");
                // Load a new interstitial.
                interstitialAd.loadAd();
                interstitialAd.setAdListener(new ReloadingInterstitialListener());
            }
        } catch (Exception e) {
            Log.e("Mobileads", "fb excep:" + e);
        }
    }

    /**
     * Expects an already loaded native ad. It unregisters earlier view bindings, then inflates the
     * ad layout without attaching it and adds it to the container, so each call appends one more
     * view to the container.
     */
    public static void renderNativeAd(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        // Unregister last ad
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);


        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is recreated on every call; clearing its container first keeps only
        // this one, at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the other views do
        // not shift when it is hidden.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button become clickable; the body, social context
        // and sponsored label are left out, while the media and icon views go to
        // registerViewForInteraction separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    public static void loadBackupInterstitial(Context context) {
        try {
            if (isNetworkAvailable(context)) {
                // Instantiate an InterstitialAd object.
                backupInterstitialAd = new InterstitialAd(context, "YOUR_BACKUP_INTERSTITIAL_PLACEMENT_ID");
                // Load a new interstitial.
                backupInterstitialAd.loadAd();
                backupInterstitialAd.setAdListener(new InterstitialRetryListener());
            }
        } catch (Exception e) {
            Log.e("Mobileads", "fb excep:" + e);
        }
    }

    /**
     * Does nothing when no ad was created or it has not finished loading; the context argument is
     * not used.
     */
    public static void showInterstitial(Context context) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    public static void showBackupInterstitial(Context context) {
        if (backupInterstitialAd != null && backupInterstitialAd.isAdLoaded()) {
            backupInterstitialAd.show();
        }
    }

    /**
     * Returns true only when there is an active network that is connected or connecting;
     * getActiveNetworkInfo returns null when there is no default network, which gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        // Get a reference to the ConnectivityManager to check state of network connectivity
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = false;
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            isConnected = true;
        }
        // Return result
        return isConnected;
    }


    /**
     * Unlike the interstitials, this skips the connectivity check and has no try/catch; the
     * listener is set before loadAd, and its callbacks only log.
     */
    public static void loadNativeAd(Context context) {
        nativeAd = new NativeAd(context, "YOUR_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new NativeAdLogListener());
        nativeAd.loadAd();
    }

}
