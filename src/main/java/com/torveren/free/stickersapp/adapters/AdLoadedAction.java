/*
 * Stores a loaded native ad in the owning PackListAdapter2's shared position-to-ad map, so that a
 * later bind of that position can hand the ad back to its slot.
 */
package com.torveren.free.stickersapp.adapters;

import com.facebook.ads.NativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Keeps a loaded native ad under the adapter position it was shown at.
final class AdLoadedAction extends Lambda<Unit> implements Function2<NativeAd, Integer, Unit> {

    private final PackListAdapter2 adapter;

    AdLoadedAction(PackListAdapter2 p) {
        // The Kotlin Lambda arity of 2 matches the two arguments of invoke.
        super(2);
        adapter = p;
    }

    public final void storeNativeAd(NativeAd nativeAd, int index) {
        adapter.getNativeAds().put(index, nativeAd);
    }

    @Override
    public Unit invoke(NativeAd ad, Integer index) {
        storeNativeAd(ad, index);
        return Unit.INSTANCE;
    }
}
