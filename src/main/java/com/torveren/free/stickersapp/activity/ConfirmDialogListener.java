/*
 * Dialog button handler that requests storage permissions through MainActivityD's static
 * callRequestStoragePermissions, whatever button index is passed.
 */
package com.torveren.free.stickersapp.activity;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final MainActivityD activity;

    ConfirmDialogListener(MainActivityD mainActivityD) {
        this.activity = mainActivityD;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivityD.callRequestStoragePermissions(this.activity, this.activity);
    }
}
