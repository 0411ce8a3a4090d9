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
        // The dialog is dismissed first, then the activity is handed to b_2.a.
        this.dialog.dismiss();
        androidx.core.app.b_2.a(this.activity);
    }
}
