/*
 * Splash screen click handler that records acceptance of the privacy policy as a true flag in the
 * view model, then opens the main screen.
 */
package com.torveren.free.stickersapp.activity;

import android.view.View;

import com.torveren.free.stickersapp.config.AppInfo;

final class SplashContinueClickListener implements View.OnClickListener {
    final SplashActivityD splashActivity;

    SplashContinueClickListener(SplashActivityD splashActivityD) {
        this.splashActivity = splashActivityD;
    }

    @Override
    public final void onClick(View it) {
        // The flag is written before navigation begins, under the key that AppInfo supplies.
        this.splashActivity.getSplashActivityViewModel().setFlag(AppInfo.getPrivacyPolicyKey(), true);
        SplashActivityD.callOpenMain(this.splashActivity);
    }
}
