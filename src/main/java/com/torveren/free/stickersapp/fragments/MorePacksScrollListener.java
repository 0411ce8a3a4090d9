/*
 * Shows or hides the more-packs button inside a given root view whenever a recycler view's scroll
 * state changes, depending on whether the list can scroll further down.
 */
package com.torveren.free.stickersapp.fragments;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.torveren.free.stickersapp.R;

public final class MorePacksScrollListener extends RecyclerView.OnScrollListener {

    final View view;

    MorePacksScrollListener(View mainView)
    {
        view = mainView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        Button moreButton;
        // Show the "more packs" button only once the list cannot scroll further down
        if (!recyclerView.canScrollVertically(1))
        {
            // The button is looked up again on every state change, so the view passed in must
            // contain btnMorePacks, or findViewById returns null and setVisibility throws.
            moreButton = (Button)view.findViewById(R.id.btnMorePacks);
            moreButton.setVisibility(View.VISIBLE);
            return;
        }
        moreButton = (Button)view.findViewById(R.id.btnMorePacks);
        // GONE rather than INVISIBLE, so the button gives up its layout space while more content
        // remains below.
        moreButton.setVisibility(View.GONE);
    }

}
