/*
 * Dialog click listener whose click does nothing of its own, for any button.
 */
package com.torveren.free.stickersapp.utility;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
