/*
 * Click handler that restarts category loading on MainActivityD through its static
 * callLoadCategories; the clicked view is ignored.
 */
package com.torveren.free.stickersapp.activity;

import android.view.View;

final class RetryClickListener2 implements View.OnClickListener {
    final MainActivityD activity;

    RetryClickListener2(MainActivityD mainActivityD) {
        this.activity = mainActivityD;
    }

    @Override
    public final void onClick(View view) {
        MainActivityD.callLoadCategories(this.activity);
    }
}
