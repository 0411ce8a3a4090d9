/*
 * Observer for SplashActivityD that starts native ad loading through AdManager when it receives
 * true and ignores false.
 */
package com.torveren.free.stickersapp.activity;

import androidx.lifecycle.Observer;

import com.torveren.free.stickersapp.AdManager;

final class SplashNavigationObserver<T> implements Observer<Boolean> {
    final SplashActivityD activity;

    SplashNavigationObserver(SplashActivityD activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean it) {
        // The value is unboxed directly, so it must not be null.
        if (it.booleanValue()) {
            AdManager.loadNativeAd(this.activity);
        }
    }
}
