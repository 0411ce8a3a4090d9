package com.torveren.free.stickersapp.activity;

import android.app.Dialog;
import android.view.View;

final class DismissAndFinishListener implements View.OnClickListener {
    final MainActivityD activity;
    final Dialog dialog;

    DismissAndFinishListener(MainActivityD mainActivityD, Dialog dialog) {
        this.activity = mainActivityD;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first, then every activity of the app is finished.
        this.dialog.dismiss();
        androidx.core.app.ActivityCompat.finishAffinity(this.activity);
    }
}
