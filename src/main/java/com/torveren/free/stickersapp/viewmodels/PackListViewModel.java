package com.torveren.free.stickersapp.viewmodels;

import androidx.lifecycle.v;
import androidx.lifecycle.z;

import com.torveren.free.stickersapp.repository.StartupManager;
import com.torveren.free.stickersapp.models.ImageHit;

import java.util.ArrayList;

/*
 * Holds the image hits loaded from the server
 */

public final class PackListViewModel extends z {
    private v<ArrayList<ImageHit>> packs;
    private StartupManager repository;

    public PackListViewModel(StartupManager dataRepository) {
        this.repository = dataRepository;
        // Created once here, so getPacks never returns null.
        packs = new v<>();
    }

    /**
     * Returns at once, before any hits arrive. Every call returns the same holder, and each page
     * is appended to it.
     */
    public v<ArrayList<ImageHit>> loadPacks(int page) {
        repository.loadPacks(page, new PackListCallback(PackListViewModel.this));
        return packs;
    }

    public v<ArrayList<ImageHit>> getPacks() {
        return packs;
    }
}
