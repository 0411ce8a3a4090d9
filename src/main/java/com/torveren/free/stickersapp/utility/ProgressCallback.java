package com.torveren.free.stickersapp.utility;

/**
 * Turns the two fields of b.a.k into a whole-number percentage for the named pack.
 */
final class ProgressCallback implements b.a.e_2 {


    final PackDownloadManager parent;

    final String name;

    ProgressCallback(PackDownloadManager packDownloadManager, String name) {
        parent = packDownloadManager;
        this.name = name;
    }

    @Override
    public final void a(b.a.k downloadProgress) {

        // Multiplying before dividing keeps integer precision: a=1, b=3 gives 33, while 1/3*100
        // would give 0.
        long progress = (downloadProgress.a * 100) / downloadProgress.b;

        //通知进度
        PackDownloadManager.notifyProgress(parent, name, progress);
    }
}
