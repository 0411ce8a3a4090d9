package com.torveren.free.stickersapp.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torveren.free.stickersapp.repository.StartupManager;
import com.torveren.free.stickersapp.models.ImageHit;

import java.util.ArrayList;

/*
 * Holds the image hits loaded from the server
 */

public final class PackListViewModel extends ViewModel {
    private MutableLiveData<ArrayList<ImageHit>> packs;
    private StartupManager repository;

    public PackListViewModel(StartupManager dataRepository) {
        this.repository = dataRepository;
        // Created once here, so getPacks never returns null.
        packs = new MutableLiveData<>();
    }

    /**
     * Returns at once, before any hits arrive. Every call returns the same holder, and each page
     * is appended to it.
     */
    public MutableLiveData<ArrayList<ImageHit>> loadPacks(int page) {
        repository.loadPacks(page, new PackListCallback(PackListViewModel.this));
        return packs;
    }

    public MutableLiveData<ArrayList<ImageHit>> getPacks() {
        return packs;
    }
}
