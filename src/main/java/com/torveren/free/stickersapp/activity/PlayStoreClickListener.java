/*
 * Click handler that opens the Play Store details page for this app's package name through Anko's
 * browse, without a new-task flag. It reaches the activity through the ShowAuthFailAction that
 * created it.
 */
package com.torveren.free.stickersapp.activity;

import android.view.View;

import org.jetbrains.anko.IntentsKt;

final class PlayStoreClickListener implements View.OnClickListener {
    final ShowAuthFailAction parent;

    PlayStoreClickListener(ShowAuthFailAction showAuthFailAction) {
        this.parent = showAuthFailAction;
    }

    @Override
    public final void onClick(View view) {
        IntentsKt.browse(this.parent.activity, "https://play.google.com/store/apps/details?id=" + this.parent.activity.getPackageName(), false);
    }
}
