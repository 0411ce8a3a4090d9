package com.torveren.free.stickersapp.utility;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

/**
 * Turns the two fields of Progress into a whole-number percentage for the named pack.
 */
final class ProgressCallback implements OnProgressListener {


    final PackDownloadManager manager;

    final String packId;

    ProgressCallback(PackDownloadManager packDownloadManager, String packId) {
        manager = packDownloadManager;
        this.packId = packId;
    }

    @Override
    public final void onProgress(Progress downloadProgress) {

        // Multiplying before dividing keeps integer precision: 1 of 3 bytes gives 33, while 1/3*100
        // would give 0.
        long progress = (downloadProgress.currentBytes * 100) / downloadProgress.totalBytes;

        //通知进度
        PackDownloadManager.dispatchProgress(manager, packId, progress);
    }
}
