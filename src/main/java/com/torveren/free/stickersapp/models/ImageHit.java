/*
 * Holds one image result read from JSON by Gson, which maps the keys largeImageURL, views, likes
 * and comments to fields that only getters expose.
 */
package com.torveren.free.stickersapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageHit {
    @Expose
    @SerializedName("largeImageURL")
    private String largeImageUrl;

    /**
     * Boxed Integer, so a key missing from the JSON leaves this null; callers that unbox it must
     * check first.
     */
    @Expose
    @SerializedName("views")
    private Integer views;

    @Expose
    @SerializedName("likes")
    private Integer likes;

    @Expose
    @SerializedName("comments")
    private Integer comments;

    public Integer getComments() {
        return comments;
    }

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    public Integer getLikes() {
        return likes;
    }


    public Integer getViews() {
        return views;
    }
}
