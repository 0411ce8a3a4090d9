package com.torveren.free.stickersapp.viewmodels;

import com.torveren.free.stickersapp.models.ImageHit;
import com.torveren.free.stickersapp.models.ImageSearchResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/*
 * Request callback that adds the fetched image hits to the view model
 */

public final class PackListCallback implements Callback<ImageSearchResult> {
    /**
     * The callback writes into this view model's packs holder, so results land there even after
     * loadPage has returned.
     */
    final PackListViewModel viewModel;

    PackListCallback(PackListViewModel viewModel) {
        this.viewModel = viewModel;

    }

    @Override
    public void onResponse(Call<ImageSearchResult> call, Response<ImageSearchResult> response) {
        assert (response.body()!=null);
        // Nothing changes unless both checks pass.
        if (response.isSuccessful() && response.body().getHits() != null) {
            ArrayList<ImageHit> hits = viewModel.getHits().getValue();
            // With no list held yet, the fetched list is stored as is. Otherwise it is appended,
            // so 20 held hits plus 20 fetched give 40.
            if (hits == null) {
                viewModel.getHits().setValue(response.body().getHits());
            } else {
                hits.addAll(response.body().getHits());
                // The same list instance is passed back in after appending.
                viewModel.getHits().setValue(hits);
            }
        }

    }

    @Override
    public void onFailure(Call<ImageSearchResult> call, Throwable throwable) {

    }

}
