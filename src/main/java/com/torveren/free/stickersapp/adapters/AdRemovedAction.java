/*
 * Removes a position's native ad from the owning PackListAdapter2's shared map, undoing what
 * AdLoadedAction stores.
 */
package com.torveren.free.stickersapp.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Drops the native ad kept for the given adapter position.
final class AdRemovedAction extends Lambda<Unit> implements Function1<Integer, Unit> {

    private final PackListAdapter2 adapter;

    AdRemovedAction(PackListAdapter2 p) {
        super(1);
        adapter = p;
    }

    public final void removeNativeAd(int index) {
        // The int is boxed to an Integer key, so this removes by key rather than by index, and an
        // absent key leaves the map unchanged.
        adapter.getNativeAds().remove(index);
    }

    @Override
    public Unit invoke(Integer index) {
        removeNativeAd(index);
        return Unit.INSTANCE;
    }
}
