/*
 * Gson target for an image search response, holding only its hits array.
 */
package com.torveren.free.stickersapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ImageSearchResult {
    @Expose
    @SerializedName("hits")
    private ArrayList<ImageHit> hits = null;

    /**
     * Returns null when the JSON had no hits key.
     */
    public ArrayList<ImageHit> getHits() {
        return hits;
    }



}
