/*
 * Pages through image search results. loadPage asks StartupManager for a page with a
 * PackListCallback bound to this model, and that callback appends the hits of each successful page
 * to the hits LiveData.
 */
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
    private MutableLiveData<ArrayList<ImageHit>> hits;
    private StartupManager repository;

    public PackListViewModel(StartupManager dataRepository) {
        this.repository = dataRepository;
        // Created once here, so getHits never returns null.
        hits = new MutableLiveData<>();
    }

    /**
     * Returns hits before the request finishes, so observe it rather than read it at once.
     * loadPage(1) then loadPage(2) appends both pages to one list in arrival order, so asking for
     * the same page twice gives duplicates.
     */
    public MutableLiveData<ArrayList<ImageHit>> loadPage(int page) {
        repository.loadPage(page, new PackListCallback(PackListViewModel.this));
        return hits;
    }

    public MutableLiveData<ArrayList<ImageHit>> getHits() {
        return hits;
    }
}
