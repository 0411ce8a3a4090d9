/*
 * Declares one Retrofit GET request to "api", sending each map entry as a query parameter and
 * returning an ImageSearchResult.
 */
package com.torveren.free.stickersapp.network;

import com.torveren.free.stickersapp.models.ImageSearchResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface ApiService {

    @GET("api")
    Call<ImageSearchResult> fetchImages(@QueryMap Map<String, String> urlQuery);

}
