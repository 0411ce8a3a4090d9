/*
 * Tells a grid layout how many columns each adapter position takes by asking the fragment's
 * adapter for that position's item type, with 2 as the full-row width.
 */
package com.torveren.free.stickersapp.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torveren.free.stickersapp.adapters.PackListAdapter;

public final class MorePacksSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final MainScreenFragment fragment;

    MorePacksSpanSizeLookup(MainScreenFragment mainScreenFragment)
    {
        fragment = mainScreenFragment;
    }

    /** Real items take one column, every other item type spans the full row */
    @Override
    public int getSpanSize(int position)
    {
        PackListAdapter adapter = fragment.getAdapter();
        if (adapter != null)
        {
            return adapter.getItemViewType(position)
                    == PackListAdapter.ItemType.REAL_ITEM.ordinal() ? 1 : 2;
        }
        // Before the fragment has an adapter, every position is given the full width, so position
        // 0 gets 2.
        return 2;
    }

}
