/*
 * Forwards pack download requests, download-state queries and listener registration to
 * StartupManager, and exposes that manager for callers needing other operations.
 */
package com.torveren.free.stickersapp.viewmodels;

import androidx.lifecycle.ViewModel;

import com.torveren.free.stickersapp.repository.StartupManager;
import com.torveren.free.stickersapp.utility.PackDownloadManager;

public final class StickerPackViewModel extends ViewModel {
    private StartupManager dataRepository;

    public StickerPackViewModel(StartupManager dataRepository) {
        this.dataRepository = dataRepository;
    }

    /**
     * Use the same packId later with isPackDownloading to ask about this download.
     */
    public void downloadPack(int packId, String packUrl) {
        dataRepository.downloadPack(packId, packUrl);
    }

    /**
     * Pair each addListener with removeListener using the same listener object, for example when
     * its screen closes.
     */
    public void addListener(PackDownloadManager.DownloadListener listener) {
        dataRepository.addDownloadListener(listener);
    }

    public boolean isPackDownloading(int packId) {
        return dataRepository.isPackDownloading(packId);
    }

    public void removeListener(PackDownloadManager.DownloadListener listener) {
        dataRepository.removeDownloadListener(listener);
    }

    public StartupManager getDataRepository() {
        return dataRepository;
    }
}
