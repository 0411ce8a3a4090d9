package com.torveren.free.stickersapp.network;

import com.torveren.free.stickersapp.models.ImageSearchResult;

import h.b.k;
import h.b.q;

import retrofit2.Call;

import java.util.Map;

public interface ApiService {

    /**
     * Each call returns a new Call that has to be enqueued or executed.
     */
    @k("api")
    Call<ImageSearchResult> fetchPacks(@q Map<String, String> urlQuery);

}
