/*
 * Screen that shows the how-to-use layout with a toolbar serving as the action bar, titled and
 * given a back arrow that closes the screen. Calligraphy wraps the base context so its fonts apply
 * to inflated views. View lookups go through a lazily created id-to-view cache.
 */
package com.torveren.free.stickersapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torveren.free.stickersapp.R;

import java.util.HashMap;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public final class HowToUseActivityD extends AppCompatActivity {
    private HashMap viewCache;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
    }

    /**
     * Returns the view for an id, calling findViewById only on a cache miss; a null result is
     * stored too, but a stored null reads as a miss, so that id is looked up again next time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_how_to_use_d);
        // Installing the toolbar first makes the getSupportActionBar calls below refer to it.
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("How To Use");
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black_36dp);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Integer num;
        if (menuItem != null) {
            num = Integer.valueOf(menuItem.getItemId());
        } else {
            num = null;
        }
        // A null item or any id other than home is reported as handled with no action; only
        // android.R.id.home reaches finish().
        if (num == null || num.intValue() != android.R.id.home) {
            return true;
        }
        finish();
        return true;
    }
}
