/*
 * RecyclerView row holder for a native ad row that stores its view, a native ad id string and an
 * AdCallback at construction, and offers bindAd taking a UnifiedNativeAd and its adapter position.
 */
package com.torveren.free.stickersapp.j;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import androidx.recyclerview.widget.RecyclerView;

import com.torveren.free.stickersapp.callbacks.AdCallback;

public final class AdMobNativeViewHolder extends RecyclerView.ViewHolder {
    private AdCallback adCallBack;

    private String nativeId;

    private View view;

    public AdMobNativeViewHolder(View view, String nativeId, AdCallback adCallBack) {
        super(view);
        this.view = view;
        this.nativeId = nativeId;
        this.adCallBack = adCallBack;
    }

    public final void bindAd(UnifiedNativeAd nativeAd, int position) {
    }
}
