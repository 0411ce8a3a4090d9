package com.torveren.free.stickersapp.models;

import b.b.d.a.a_2;
import b.b.d.a.c_2;

import java.util.ArrayList;

public class ImageSearchResult {
    @a_2
    @c_2("hits")
    private ArrayList<ImageHit> hits = null;

    public ArrayList<ImageHit> getHits() {
        return hits;
    }



}
