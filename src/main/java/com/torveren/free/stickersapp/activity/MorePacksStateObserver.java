/*
 * Observer that stores each non-null Boolean as the activity's loaded state, then refreshes the
 * pack adapter with that state and the activity's pack list; null values are ignored.
 */
package com.torveren.free.stickersapp.activity;

import androidx.lifecycle.Observer;

import com.torveren.free.stickersapp.adapters.PackListAdapter2;

final class MorePacksStateObserver<T> implements Observer<Boolean> {
    final MorePacksActivity activity;

    MorePacksStateObserver(MorePacksActivity morePacksActivity) {
        this.activity = morePacksActivity;
    }

    @Override
    public final void onChanged(Boolean bool) {
        if (bool != null) {
            boolean booleanValue = bool.booleanValue();
            this.activity.setLoaded(booleanValue);
            PackListAdapter2 adapter = this.activity.getAdapter();
            if (adapter != null) {
                // The flag is read back from the activity after being set, so the adapter and the
                // activity agree.
                adapter.updatePacks(this.activity.isLoaded(), this.activity.getPackList());
            }
        }
    }
}
