/*
 * Rebuilds the category tabs of MainActivityD from a Firebase snapshot whose children each hold a
 * name, an icon URL and a pack list. Each delivery marks the app online, sets a first-load flag,
 * clears the previous categories and tabs, then builds one StickerCategoryModel and one custom tab
 * per child, appending both in the same order. The tab mode then follows the tab count, and the
 * shared category list goes to the pager adapter.
 */
package com.torveren.free.stickersapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.torveren.free.stickersapp.R;
import com.torveren.free.stickersapp.adapters.CategoryPagerAdapter;
import com.torveren.free.stickersapp.models.Pack;
import com.torveren.free.stickersapp.models.StickerCategoryModel;
import com.torveren.free.stickersapp.config.AppInfo;

public final class CategoryValueListener implements ValueEventListener {
    final MainActivityD activity;

    CategoryValueListener(MainActivityD mainActivityD) {
        this.activity = mainActivityD;
    }

    /**
     * Errors are ignored, so the categories, tabs and internet state stay as they were.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Nothing runs while the activity is finishing, so the views of a closing screen are not
        // touched.
        if (!this.activity.isFinishing()) {
            // Any received snapshot, even an empty one, counts as proof of a working connection.
            MainActivityD.callSetInternetState(this.activity, true);
            this.activity.getMainActivityViewModel().setFlag(AppInfo.getDataLoadedFirstTimeKey(), true);
            // Drop the old categories and tabs before rebuilding them from the snapshot.
            if (dataSnapshot.getChildrenCount() > 0 && !this.activity.getStickerCategories().isEmpty()) {
                this.activity.getStickerCategories().clear();
                TabLayout tabLayout = (TabLayout) this.activity.findCachedView(R.id.tabLayout);
                if (tabLayout != null) {
                    tabLayout.removeAllTabs();
                }
            }
            // For example, a snapshot with three children yields three models and three tabs at
            // positions 0 to 2. An empty snapshot keeps the old ones, because the clearing above
            // needs at least one child.
            for (DataSnapshot child : dataSnapshot.getChildren()) {
                StickerCategoryModel stickerCategoryModel = new StickerCategoryModel();
                DataSnapshot categoryName = child.child("categoryName");
                // String.valueOf turns a missing value into the text "null" rather than a null
                // name.
                stickerCategoryModel.setCategoryName(String.valueOf(categoryName.getValue()));
                DataSnapshot categoryIcon = child.child("categoryIcon");
                stickerCategoryModel.setCategoryIcon(String.valueOf(categoryIcon.getValue()));
                DataSnapshot packList = child.child("packList");
                for (DataSnapshot packSnapshot : packList.getChildren()) {
                    if (packSnapshot != null) {
                        // The Firebase data mapper turns each pack child into a Pack, in snapshot
                        // order.
                        stickerCategoryModel.getPackList().add(packSnapshot.getValue(Pack.class));
                    }
                }
                TabLayout.Tab tab = ((TabLayout) this.activity.findCachedView(R.id.tabLayout)).newTab().setCustomView(R.layout.item_tab);
                View customView = tab.getCustomView();
                TextView textView = null;
                if (customView != null) {
                    textView = (TextView) customView.findViewById(R.id.tvTab);
                }
                if (textView != null) {
                    textView.setText(stickerCategoryModel.getCategoryName());
                }
                // Picasso loads the icon asynchronously, so the tab can be added before its image
                // appears.
                RequestCreator request = Picasso.get().load(stickerCategoryModel.getCategoryIcon());
                View view = tab.view;
                request.into((ImageView) view.findViewById(R.id.tabIcon));
                ((TabLayout) this.activity.findCachedView(R.id.tabLayout)).addTab(tab);
                // The model is appended right after its tab, so a list index and a tab position
                // name the same category.
                this.activity.getStickerCategories().add(stickerCategoryModel);
            }
            // Exactly two tabs share the width, and any other count scrolls.
            if (((TabLayout) this.activity.findCachedView(R.id.tabLayout)).getTabCount() == 2) {
                ((TabLayout) this.activity.findCachedView(R.id.tabLayout)).setTabMode(TabLayout.MODE_FIXED);
            } else {
                ((TabLayout) this.activity.findCachedView(R.id.tabLayout)).setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            CategoryPagerAdapter pagerAdapter = this.activity.getPagerAdapter();
            // Without an adapter this step is skipped, and the filled list stays on the activity.
            if (pagerAdapter != null) {
                pagerAdapter.setCategories(this.activity.getStickerCategories());
            }
        }
    }
}
