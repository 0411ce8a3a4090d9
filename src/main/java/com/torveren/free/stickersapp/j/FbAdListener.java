/*
 * Facebook native ad listener that is bound to one NativeAdViewHolder, one row position and the ad
 * it listens to; it reports loads and clicks back through the holder's callbacks.
 */
package com.torveren.free.stickersapp.j;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public final class FbAdListener implements NativeAdListener {
    final NativeAdViewHolder holder;

    final int position;

    final NativeAd ad;

    FbAdListener(NativeAdViewHolder holder, int position, NativeAd ad) {
        this.holder = holder;
        this.position = position;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The loaded ad is handed to the holder's callback before it is bound, so the adapter can
        // cache it for this position.
        this.holder.getOnLoadAd().invoke(this.ad, this.position);
        this.holder.bindAd(this.ad, this.holder.getView());
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Only the position is reported, which the holder's click callback takes as its single
        // argument.
        holder.getOnAdClick().invoke(position);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

}
