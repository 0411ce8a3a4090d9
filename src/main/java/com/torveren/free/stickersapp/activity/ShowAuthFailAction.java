/*
 * Kotlin function object for MainActivityD that swaps the no-internet panel for the auth-fail
 * panel and points the update button at the Play Store. invoke does that work and returns Unit.
 */
package com.torveren.free.stickersapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torveren.free.stickersapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowAuthFailAction extends Lambda implements Function0 {
    final MainActivityD activity;

    ShowAuthFailAction(MainActivityD mainActivityD) {
        super(0);
        this.activity = mainActivityD;
    }

    @Override
    public Object invoke() {
        showAuthFail();
        return Unit.INSTANCE;
    }

    /**
     * Each call installs a fresh PlayStoreClickListener on btnUpdateApp, which replaces any
     * earlier one.
     */
    public final void showAuthFail() {
        // The no-internet panel is hidden first, so the two panels never show together.
        LinearLayout noInternetContainer = (LinearLayout) this.activity.findCachedView(R.id.noInternetContainer);
        noInternetContainer.setVisibility(View.GONE);
        LinearLayout authFailContainer = (LinearLayout) this.activity.findCachedView(R.id.authFailContainer);
        authFailContainer.setVisibility(View.VISIBLE);
        ((Button) this.activity.findCachedView(R.id.btnUpdateApp)).setOnClickListener(new PlayStoreClickListener(this));
    }
}
