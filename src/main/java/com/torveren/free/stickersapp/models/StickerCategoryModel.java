/*
 * Groups sticker packs under a named category with an icon, held through plain getters and
 * setters.
 */
package com.torveren.free.stickersapp.models;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class StickerCategoryModel {
    String categoryName;
    String categoryIcon;

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<Pack> getPackList() {
        return packList;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setPackList(ArrayList<Pack> packList) {
        this.packList = packList;
    }

    /**
     * Starts as an empty list, so getPackList is non-null until setPackList is given null. The
     * getter returns this list itself, so a caller's adds change this model.
     */
    ArrayList<Pack> packList=new ArrayList<>();
}
