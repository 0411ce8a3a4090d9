/*
 * Shows the packs passed in the launching intent as a vertical list, titled with the category name
 * from the same intent. onCreate builds PackListAdapter2 and subscribes two observers to
 * AuthViewModel live data. The public setters let other classes store the interstitial and the
 * loaded flag, and onItemClick reads the interstitial. A tap either shows a ready interstitial
 * whose listener holds the tapped item, or opens PackDetailActivityD at once through
 * openPackDetail.
 */
package com.torveren.free.stickersapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.torveren.free.stickersapp.R;
import com.torveren.free.stickersapp.adapters.PackListAdapter2;
import com.torveren.free.stickersapp.callbacks.PackClickCallback;
import com.torveren.free.stickersapp.models.Pack;
import com.torveren.free.stickersapp.viewmodels.AuthViewModel;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Lists every pack of one category, with native ad slots while the remote flag is on. A tap shows
 * the interstitial when one is ready and opens the pack once it closes.
 */
public final class MorePacksActivity extends AppCompatActivity implements PackClickCallback {
    /**
     * Created lazily; the view model is first built when onCreate calls getValue.
     */
    private final Lazy authViewModel = LazyKt.lazy(new MainViewModelProvider(this, null, null));
    private ArrayList<Pack> packList;
    private PackListAdapter2 adapter;
    private InterstitialAd interstitialAd;
    /**
     * Still false when onCreate first hands it to the adapter, because nothing sets it before
     * then.
     */
    private boolean loaded;

    /**
     * The item must be a Pack or the cast throws ClassCastException; it travels in the intent
     * under the "pack" key.
     */
    public static final void openPackDetail(MorePacksActivity activity, Object pack) {
        Intent intent = new Intent(activity, PackDetailActivityD.class);
        intent.putExtra("pack", (Pack) pack);
        activity.startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to the views inflated in this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_packs);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getIntent().getStringExtra("categoryName"));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Null when the intent carries no packList extra; it is handed to the adapter as it is.
        packList = getIntent().getParcelableArrayListExtra("packList");
        adapter = new PackListAdapter2("YOUR_NATIVE_AD_PLACEMENT_ID", this);
        adapter.updatePacks(loaded, packList);
        RecyclerView recyclerView = findViewById(R.id.rvMorePacks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        AuthViewModel viewModel = (AuthViewModel) authViewModel.getValue();
        viewModel.getHomeCenterNativeAd().observe(this, new MorePacksStateObserver(this));
        viewModel.getMorePacksClickInterstitialAd().observe(this, new InterstitialLoadObserver(this));
    }

    @Override
    public void onItemClick(Object item, int position) {
        // Without a loaded ad the pack opens at once; the listener is set just before show, so it
        // is bound to the item of this tap.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.setAdListener(new MorePacksInterstitialListener(this, item));
            interstitialAd.show();
        } else {
            openPackDetail(this, item);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the screen; the method returns true for every item, so no selection is
        // passed on.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    public final InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public final void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final PackListAdapter2 getAdapter() {
        return adapter;
    }

    public final ArrayList<Pack> getPackList() {
        return packList;
    }
}
