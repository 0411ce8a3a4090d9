package com.torveren.free.stickersapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torveren.free.stickersapp.R;

/**
 * Keeps the pager and the tab label colours in step with TabLayout callbacks. Reselection does
 * nothing.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final MainActivityD activity;

    TabSelectedListener(MainActivityD mainActivityD) {
        this.activity = mainActivityD;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            ViewPager viewPager = (ViewPager) this.activity.findCachedView(R.id.viewPagerMain);
            if (viewPager != null) {
                // Pager pages and tabs share indices, so the tab position serves as the page
                // number.
                viewPager.setCurrentItem(tab.getPosition());
            }
        }
        TextView textView = null;
        if (tab != null) {
            View view = tab.view;
            if (view != null) {
                textView = (TextView) view.findViewById(R.id.tvTab);
            }
        }
        if (textView != null) {
            // Selection sets the label to white and unselection sets it to black, so one tab is white and the rest
            // stay black.
            textView.setTextColor(ContextCompat.getColor(this.activity, R.color.white));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = null;
        if (tab != null) {
            View view = tab.view;
            if (view != null) {
                textView = (TextView) view.findViewById(R.id.tvTab);
            }
        }
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(this.activity, R.color.black));
        }
    }
}
