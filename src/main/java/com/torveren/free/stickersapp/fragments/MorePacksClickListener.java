/*
 * Opens the more-packs screen on click, passing the owning fragment's pack list and category name
 * as intent extras under the keys "packList" and "categoryName".
 */
package com.torveren.free.stickersapp.fragments;

import android.content.Intent;
import android.view.View;

import com.torveren.free.stickersapp.activity.MorePacksActivity;

final class MorePacksClickListener implements View.OnClickListener {

    final MainScreenFragment fragment;

    MorePacksClickListener(MainScreenFragment mainScreenFragment)
    {
        fragment = mainScreenFragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is read at click time, so the list and name sent are whatever it holds when
        // the click happens.
        Intent detailIntent = new Intent(fragment.getAppContext(), MorePacksActivity.class);
        detailIntent.putParcelableArrayListExtra("packList",
                fragment.getPackList());
        detailIntent.putExtra("categoryName", fragment.getCategoryName());
        fragment.startActivity(detailIntent);
    }

}
