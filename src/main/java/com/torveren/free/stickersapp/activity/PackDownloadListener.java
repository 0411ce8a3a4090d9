/*
 * Handles pack download events for PackDetailActivityD and acts only on events whose id matches
 * the activity's current pack. Progress updates the percentage label, completion reloads sticker
 * paths and then resets the download UI, and errors are ignored.
 */
package com.torveren.free.stickersapp.activity;

import android.widget.TextView;

import com.torveren.free.stickersapp.R;
import com.torveren.free.stickersapp.models.Pack;
import com.torveren.free.stickersapp.utility.PackDownloadManager;

public final class PackDownloadListener implements PackDownloadManager.DownloadListener {
    final PackDetailActivityD activity;

    PackDownloadListener(PackDetailActivityD activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadError(String id) {
    }

    @Override
    public void onDownloadProgress(String id, long progress) {
        Pack pack = this.activity.getPack();
        // The activity must already hold a pack, since a null pack throws even for events about
        // other packs.
        if (pack == null) {
            throw new NullPointerException();
        } else if (id.equals(String.valueOf(pack.getPackId()))) {
            TextView tvPercentage = (TextView) this.activity.findViewById(R.id.tvPercentage);
            // Progress is shown as given, so 37 becomes "37%".
            tvPercentage.setText(progress + "%");
        }
    }

    @Override
    public void onDownloadComplete(String id) {
        Pack pack = this.activity.getPack();
        if (pack == null) {
            throw new NullPointerException();
        } else if (id.equals(String.valueOf(pack.getPackId()))) {
            PackDetailActivityD.reloadStickerPaths(this.activity);
            this.activity.resetDownloadUi();
        }
    }
}
