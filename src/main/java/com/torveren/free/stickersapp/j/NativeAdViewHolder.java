/*
 * RecyclerView row holder for a Facebook native ad. loadAd either starts a new request, whose
 * FbAdListener later calls back through getOnLoadAd and then bindAd, or binds an ad the caller
 * already has. bindAd fills the title, call-to-action button, AdChoices view, media and icon,
 * registers the clicks, then swaps the progress bar for the ad layout with a fade and slide.
 * Clicks go out through onAdClick with the row position.
 */
package com.torveren.free.stickersapp.j;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torveren.free.stickersapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    /**
     * Receives the row position when the ad is clicked; it is called from FbAdListener.
     */
    private Function1<? super Integer, Unit> onAdClick;

    /**
     * Receives a freshly loaded ad with its row position, so the caller can keep the ad and pass
     * it back to loadAd later.
     */
    private Function2<? super NativeAd, ? super Integer, Unit> onLoadAd;

    private String nativeId;

    private View view;

    public NativeAdViewHolder(View view, String nativeId, Function2<? super NativeAd, ? super Integer, Unit> onLoadAd, Function1<? super Integer, Unit> onAdClick) {
        super(view);
        this.view = view;
        this.nativeId = nativeId;
        this.onLoadAd = onLoadAd;
        this.onAdClick = onAdClick;
    }

    /**
     * The unchecked cast only narrows the wildcard types so Java callers can call invoke with an
     * Integer.
     */
    public final Function1<Integer, Unit> getOnAdClick() {
        return (Function1<Integer, Unit>) this.onAdClick;
    }

    public final Function2<NativeAd, Integer, Unit> getOnLoadAd() {
        return (Function2<NativeAd, Integer, Unit>) this.onLoadAd;
    }

    public final View getView() {
        return this.view;
    }

    // Requests a new ad when none is given, otherwise shows the given one.
    public final void loadAd(NativeAd nativeAd, int position) {
        // A null ad means none is cached for this row: a new request is made with nativeId, and
        // binding happens later in FbAdListener.onAdLoaded on success.
        if (nativeAd == null) {
            NativeAd ad = new NativeAd(this.view.getContext(), nativeId);
            ad.setAdListener(new FbAdListener(this, position, ad));
            ad.loadAd();
        } else {
            bindAd(nativeAd, this.view);
        }
    }

    public final void bindAd(NativeAd nativeAd, View adView) {
        Intrinsics.checkParameterIsNotNull(nativeAd, "nativeAd");
        Intrinsics.checkParameterIsNotNull(adView, "adView");
        // The holder is reused across rows, so any earlier registration of this ad is dropped
        // before the views are registered again below.
        nativeAd.unregisterView();
        // The AdChoices view is built against the ad layout inside this row.
        AdOptionsView adOptionsView = new AdOptionsView(adView.getContext(), nativeAd, (NativeAdLayout) adView.findViewById(R.id.nativeFbAdview));
        ((LinearLayout) adView.findViewById(R.id.llAdChoiceContainer)).removeAllViews();
        ((LinearLayout) adView.findViewById(R.id.llAdChoiceContainer)).addView(adOptionsView, 0);
        // The advertiser name, not the ad headline, is shown in the title view.
        TextView textView = (TextView) adView.findViewById(R.id.tvAdTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "adView.tvAdTitle");
        textView.setText(nativeAd.getAdvertiserName());
        Button button;
        // The button is hidden when the ad has no call to action, yet its text is still set below.
        if (nativeAd.hasCallToAction()) {
            button = (Button) adView.findViewById(R.id.btnAdCallToAction);
            Intrinsics.checkExpressionValueIsNotNull(button, "adView.btnAdCallToAction");
            button.setVisibility(View.VISIBLE);
        } else {
            button = (Button) adView.findViewById(R.id.btnAdCallToAction);
            Intrinsics.checkExpressionValueIsNotNull(button, "adView.btnAdCallToAction");
            button.setVisibility(View.GONE);
        }

        button = (Button) adView.findViewById(R.id.btnAdCallToAction);
        Intrinsics.checkExpressionValueIsNotNull(button, "adView.btnAdCallToAction");
        button.setText(nativeAd.getAdCallToAction());
        // Only the title and the button are passed as clickable, along with the media and icon
        // views given to the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add((TextView) adView.findViewById(R.id.tvAdTitle));
        clickableViews.add((Button) adView.findViewById(R.id.btnAdCallToAction));

        // Registers the whole row as the ad view, with fb_ad_media as the media view and the
        // circular image as the icon.
        nativeAd.registerViewForInteraction(adView, (MediaView) adView.findViewById(R.id.fb_ad_media), (CircleImageView) adView.findViewById(R.id.ivAdIcon), clickableViews);
        NativeAdLayout nativeAdLayout;
        nativeAdLayout = (NativeAdLayout) adView.findViewById(R.id.nativeFbAdview);
        Intrinsics.checkExpressionValueIsNotNull(nativeAdLayout, "adView.nativeFbAdview");
        // The layout is shown and the loading spinner hidden only after binding, so a row still
        // waiting for its ad keeps the spinner.
        nativeAdLayout.setVisibility(View.VISIBLE);
        ProgressBar progressBar = (ProgressBar) adView.findViewById(R.id.progresBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "adView.progresBar");
        progressBar.setVisibility(View.GONE);
        // Animates the ad card in once it is filled.
        TransitionSet transitions = new TransitionSet();
        transitions.addTransition(new Fade(Fade.IN)).addTransition(new Slide());
        Intrinsics.checkExpressionValueIsNotNull(transitions, "TransitionSet().addTrans\u2026)).addTransition(Slide())");
        // The transition starts on the card that holds the ad, so the visibility changes above
        // fade and slide in on the next layout.
        TransitionManager.beginDelayedTransition((CardView) adView.findViewById(R.id.clNativeAd), transitions);
    }
}
