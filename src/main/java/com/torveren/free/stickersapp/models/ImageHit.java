package com.torveren.free.stickersapp.models;

import b.b.d.a.a_2;
import b.b.d.a.c_2;

public class ImageHit {
    @a_2
    @c_2("largeImageURL")
    private String largeImageUrl;

    /**
     * The counts are boxed Integers and stay null when unset; unboxing a null one throws
     * NullPointerException.
     */
    @a_2
    @c_2("views")
    private Integer views;

    @a_2
    @c_2("likes")
    private Integer likes;

    @a_2
    @c_2("comments")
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
