/*
 * Pairs a name with a list of tag strings.
 */
package com.torveren.free.stickersapp.models;

import java.util.ArrayList;

public class TagModel {
    public ArrayList<String> getTags() {
        return tags;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public String getName() {
        return name;
    }

    String name;
    /**
     * Null until setTags is called; getTags returns the list itself, not a copy.
     */
    ArrayList<String> tags;

}
