/*
 * Splash screen that loads a native ad and either shows a loader or asks the user to accept the
 * terms first. onCreate observes two LiveData streams of the settings view model, starts the
 * native ad load and picks the layout from the privacy-policy flag. While that flag is set, each
 * onResume launches a WaitAWhileContinuation coroutine in the lifecycle scope, and onPause cancels
 * it and marks the screen paused. Static accessors let other classes reach the private ad fields
 * and openMain, which starts MainActivityD.
 */
package com.torveren.free.stickersapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.torveren.free.stickersapp.R;
import com.torveren.free.stickersapp.config.AppInfo;
import com.torveren.free.stickersapp.viewmodels.SettingsViewModel;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.concurrent.CancellationException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public final class SplashActivityD extends AppCompatActivity {
    /**
     * Maps view ids to views, and is created on the first lookup.
     */
    private HashMap viewCache;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private Job splashJob;
    /**
     * Resolved on the first getSplashActivityViewModel call, then reused for the activity's
     * lifetime.
     */
    private final Lazy splashActivityViewModel = LazyKt.lazy(new SingletonLazyProvider(this, null, null));
    /**
     * Six seconds, exposed through getDelayMillis.
     */
    private final long delayMillis = 6000;
    /**
     * False while resumed and true after onPause; read through isPaused.
     */
    private boolean paused;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    // Looks up a view by id once and caches it.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // A null result is stored too, but a stored null reads as a miss, so a missing id is
        // searched again on every call.
        View foundView = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), foundView);
        return foundView;
    }

    /**
     * Static accessor so that other classes can call the private openMain.
     */
    public static final void callOpenMain(SplashActivityD splashActivityD) {
        splashActivityD.openMain();
    }

    public static final NativeAd getNativeAd(SplashActivityD splashActivityD) {
        return splashActivityD.nativeAd;
    }

    public static final NativeAdLayout getNativeAdLayout(SplashActivityD splashActivityD) {
        return splashActivityD.nativeAdLayout;
    }

    public final SettingsViewModel getSplashActivityViewModel() {
        return (SettingsViewModel) this.splashActivityViewModel.getValue();
    }

    /**
     * The stored job lets onPause cancel it. Each resume launches a new job instead of continuing
     * the cancelled one.
     */
    private final void scheduleNavigation() {
        if (getSplashActivityViewModel().getFlag(AppInfo.getPrivacyPolicyKey())) {
            this.splashJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new WaitAWhileContinuation(this, null));
        }
    }

    private final void loadNativeAd(Context context) {
        // The listener is attached before loadAd, so no load callback can arrive without it.
        this.nativeAd = new NativeAd(context, "YOUR_NATIVE_AD_PLACEMENT_ID");
        NativeAd nativeAd2 = this.nativeAd;
        if (nativeAd2 != null) {
            nativeAd2.setAdListener(new SplashAdListener(this));
            NativeAd nativeAd3 = this.nativeAd;
            if (nativeAd3 != null) {
                nativeAd3.loadAd();
                return;
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its configured fonts to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_d);
        // Both observers are bound to this activity's lifecycle, so LiveData stops delivering to
        // them once it is destroyed.
        getSplashActivityViewModel().getSplashNativeAd().observe(this, new SplashNavigationObserver(this));
        getSplashActivityViewModel().getSplashCloseInterstitialAd().observe(this, NoOpBooleanObserver.INSTANCE);
        // Fetched before loadNativeAd, so getNativeAdLayout already returns it once the ad is
        // requested.
        this.nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_Splash);
        loadNativeAd(this);
        // The flag decides between the two layouts: the loader (onResume schedules the delayed
        // navigation), or the terms text with the accept button.
        if (getSplashActivityViewModel().getFlag(AppInfo.getPrivacyPolicyKey())) {
            setLoadingState(true);
            return;
        }
        setLoadingState(false);
        TextView textView = (TextView) findCachedView(R.id.tvTermsAndConditions);
        // LinkMovementMethod makes the links inside the terms text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ((Button) findCachedView(R.id.btnAccept)).setOnClickListener(new SplashContinueClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // paused is cleared before scheduling, so isPaused reads false while the new job runs.
        this.paused = false;
        scheduleNavigation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Job job = this.splashJob;
        if (job != null) {
            // Cancelling on pause stops the waiting coroutine while the screen is hidden, and
            // onResume starts a new one.
            job.cancel((CancellationException) null);
        }
        this.paused = true;
    }

    /**
     * The loader and the accept controls are never shown together.
     */
    private final void setLoadingState(boolean loading) {
        // For example, true shows the loader and hides btnAccept and the terms text, and false
        // does the reverse.
        if (loading) {
            AVLoadingIndicatorView loader = (AVLoadingIndicatorView) findCachedView(R.id.avi);
            loader.setVisibility(View.VISIBLE);
            Button button = (Button) findCachedView(R.id.btnAccept);
            button.setVisibility(View.GONE);
            TextView textView = (TextView) findCachedView(R.id.tvTermsAndConditions);
            textView.setVisibility(View.GONE);
            return;
        }
        AVLoadingIndicatorView loader = (AVLoadingIndicatorView) findCachedView(R.id.avi);
        loader.setVisibility(View.GONE);
        Button button = (Button) findCachedView(R.id.btnAccept);
        button.setVisibility(View.VISIBLE);
        TextView textView = (TextView) findCachedView(R.id.tvTermsAndConditions);
        textView.setVisibility(View.VISIBLE);
    }

    private final void openMain() {
        // The flags keep this splash out of the back stack, and finish() removes it in any case.
        startActivity(new Intent(this, MainActivityD.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    public final long getDelayMillis() {
        return this.delayMillis;
    }

    public final com.google.android.gms.ads.InterstitialAd getInterstitialAd() {
        return this.interstitialAd;
    }

    public final boolean isPaused() {
        return this.paused;
    }
}
