/*
 * Finishes a pack download started by PackDownloadManager. On success it unzips the archive from
 * filesDir/packId into that same folder, deletes the zip, tells every manager listener and clears
 * the pending entry. On a download error it tells listeners of the failure and clears the pending
 * entry the same way. Either way, isDownloading turns false for the pack.
 */
package com.torveren.free.stickersapp.utility

import com.downloader.Error
import com.downloader.OnDownloadListener
import timber.log.Timber
import java.io.File

class PackDownloadCallback(val manager: PackDownloadManager, val packId: String) : OnDownloadListener {
    override fun onDownloadComplete() {
        val baseDirPath = manager.context.filesDir
        val packDirPath = File(baseDirPath, packId)
        // This is the same path that downloadPack gives PRDownloader: folder filesDir/packId, file
        // packId.zip.
        val zipFile = File(packDirPath, "$packId.zip")

        val extractedLocation = File(packDirPath, packId)
        try {
            val extractor = ZipExtractor()
            extractor.unzip(zipFile.absolutePath, packDirPath.absolutePath)
            if(zipFile.exists()) {
                zipFile.delete()
            }

            for (listener in manager.listeners) {
                listener.onDownloadComplete(packId.toString())
            }
            // The pending entry is removed only after the listeners run, so isDownloading still
            // returns true inside their callbacks.
            manager.pendingDownloads.remove(packId.toString())
        } catch (ex : Exception) {
            Timber.e("123123123009")
            // A broken archive fails like a download: the folder would pass for a finished pack, so
            // it goes, listeners are told and the pack may be fetched again.
            packDirPath.deleteRecursively()
            for (listener in manager.listeners) {
                listener.onDownloadError(packId)
            }
            manager.pendingDownloads.remove(packId)
        }
    }

    override fun onError(error: Error) {
        try {
            for (listener in manager.listeners) {
                listener.onDownloadError(packId.toString())
            }
            manager.pendingDownloads.remove(packId.toString())
        } catch (ex : Exception) {

        }
    }
}
