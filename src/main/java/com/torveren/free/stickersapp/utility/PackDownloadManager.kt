/*
 * Starts sticker pack downloads through PRDownloader and passes progress, completion and error
 * events on to registered listeners. pendingDownloads maps each pack in flight to the downloader's
 * id. downloadPack adds the entry after start, and PackDownloadCallback removes it on completion
 * or error, so isDownloading is true only in between. Progress reaches listeners through
 * notifyProgress, which the companion's dispatchProgress exposes.
 */
package com.torveren.free.stickersapp.utility

import android.content.Context
import com.downloader.PRDownloader
import java.io.File

class PackDownloadManager(val context: Context) {
    /**
     * Because this is a set, each listener is called once per event, in no fixed order.
     */
    val listeners = hashSetOf<DownloadListener>()
    val pendingDownloads = hashMapOf<String, Int>()

    fun isDownloading(packId: String) = pendingDownloads.containsKey(packId)
    fun addListener(listener: DownloadListener) {
        if(!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }
    fun removeListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    interface DownloadListener {
        fun onDownloadProgress(packId: String, progress: Long)
        fun onDownloadComplete(packId: String)
        fun onDownloadError(packId: String)
    }

    private fun notifyProgress(packId: String, progress: Long) {
        for (listener in listeners) {
            listener.onDownloadProgress(packId, progress)
        }
    }

    fun downloadPack(packId: String, packUrl: String) {
        // A second request for a pack already in flight is ignored, even if the URL differs.
        if(pendingDownloads.containsKey(packId)) return

        val baseDirPath = context.filesDir
        val packDirPath = File(baseDirPath, packId)
        // Wiping an earlier folder means the new zip and its extracted files start from an empty
        // directory.
        if(packDirPath.exists()) {
            packDirPath.deleteRecursively()
        }

        val request = PRDownloader.download(packUrl, packDirPath.toString(), packId+".zip")
                .build()
        request.setOnStartOrResumeListener(EmptyCallback.instance)
        request.setOnPauseListener(EmptyPauseListener.instance)
        request.setOnCancelListener(NoopHolder())
        request.setOnProgressListener(ProgressCallback(this, packId))

        val downloadId = request.start(PackDownloadCallback(this, packId))

        pendingDownloads.put(packId, downloadId)
    }

    companion object {
        // Lets the progress listener report progress through the manager
        @JvmStatic
        fun dispatchProgress(manager: PackDownloadManager, packId: String, progress: Long) {
            manager.notifyProgress(packId, progress)
        }
    }
}
