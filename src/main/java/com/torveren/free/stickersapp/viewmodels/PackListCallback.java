package com.torveren.free.stickersapp.viewmodels;

import com.torveren.free.stickersapp.models.ImageHit;
import com.torveren.free.stickersapp.models.ImageSearchResult;

import h.K;
import h.b_2;
import h.d_2;

import java.util.ArrayList;

/*
 * Request callback that adds the fetched image hits to the view model
 */

public final class PackListCallback implements d_2<ImageSearchResult> {
    /**
     * The callback writes into this view model's packs holder, so results land there even after
     * loadPacks has returned.
     */
    final PackListViewModel viewModel;

    PackListCallback(PackListViewModel viewModel) {
        this.viewModel = viewModel;

    }

    @Override
    public void a(b_2<ImageSearchResult> call, K<ImageSearchResult> response) {
        assert (response.a()!=null);
        // Nothing changes unless both checks pass.
        if (response.c() && response.a().a() != null) {
            ArrayList<ImageHit> hits = (ArrayList<ImageHit>) viewModel.getPacks().a();
            // With no list held yet, the fetched list is stored as is. Otherwise it is appended,
            // so 20 held hits plus 20 fetched give 40.
            if (hits == null) {
                viewModel.getPacks().b(response.a().a());
            } else {
                hits.addAll(response.a().a());
                // The same list instance is passed back in after appending.
                viewModel.getPacks().b(hits);
            }
        }

    }

    @Override
    public void a(b_2<ImageSearchResult> call, Throwable throwable) {

    }

}
