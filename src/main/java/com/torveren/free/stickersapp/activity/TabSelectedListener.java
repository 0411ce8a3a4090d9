package com.torveren.free.stickersapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torveren.free.stickersapp.IdRes;
import com.torveren.free.stickersapp.R;

/**
 * Keeps the pager and the tab label colours in step with TabLayout callbacks. Callback a does
 * nothing.
 */
public final class TabSelectedListener implements TabLayout.c_2 {
    final MainActivityD activity;

    TabSelectedListener(MainActivityD mainActivityD) {
        this.activity = mainActivityD;
    }

    @Override
    public void a(TabLayout.Tab tab) {
    }

    @Override
    public void b(TabLayout.Tab tab) {
        if (tab != null) {
            ViewPager viewPager = (ViewPager) this.activity.findCachedView(IdRes.viewPagerMain);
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
                textView = (TextView) view.findViewById(IdRes.tvTab);
            }
        }
        if (textView != null) {
            // b sets the label to white and c sets it to black, so one tab is white and the rest
            // stay black.
            textView.setTextColor(ContextCompat.getColor(this.activity, R.color.white));
        }
    }

    @Override
    public void c(TabLayout.Tab tab) {
        TextView textView = null;
        if (tab != null) {
            View view = tab.view;
            if (view != null) {
                textView = (TextView) view.findViewById(IdRes.tvTab);
            }
        }
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(this.activity, R.color.black));
        }
    }
}
