/*
 * Rebuilds Pack objects from a Parcel for Pack.CREATOR, and makes arrays of null slots for them.
 */
package com.torveren.free.stickersapp.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PackCreator implements Parcelable.Creator<Pack> {
    @Override
    public Pack createFromParcel(Parcel in) {
        return new Pack(in);
    }

    @Override
    public Pack[] newArray(int size) {
        return new Pack[size];
    }

}
