/*
 * Pager adapter that builds one MainScreenFragment per sticker category and passes it the page
 * index, the category name and the pack list. Categories arrive later through setCategories, and
 * until then the pager reports zero pages.
 */
package com.torveren.free.stickersapp.adapters;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torveren.free.stickersapp.fragments.MainScreenFragment;
import com.torveren.free.stickersapp.models.StickerCategoryModel;

import java.util.ArrayList;

public class CategoryPagerAdapter extends FragmentPagerAdapter {
    ArrayList<StickerCategoryModel> categories;
    int position;

    public CategoryPagerAdapter(FragmentManager fm, int pos) {
        super(fm);
        this.position = pos;
    }

    @Override
    public int getCount() {
        if (this.categories == null) {
            return 0;
        }
        return this.categories.size();
    }

    public void setCategories(ArrayList<StickerCategoryModel> categories) {
        this.categories = categories;
        // Notifying makes the pager count its pages again, but FragmentPagerAdapter may keep
        // existing fragments for positions it has already built instead of calling getItem again.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Only called for positions below getCount, which is above zero only after categories are
        // set.
        return MainScreenFragment.newInstance(position, this.categories.get(position).getCategoryName(), this.categories.get(position).getPackList());
    }
}
