/*
 * Describes one sticker pack by id, name, treyImage, four picture strings, packUrl and
 * dataVersion, and lets Android pass it between components as a Parcel. writeToParcel flattens the
 * fields. The Parcel constructor, reached through CREATOR and PackCreator, rebuilds them in the
 * same order.
 */
package com.torveren.free.stickersapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Pack implements Parcelable {
    /**
     * Has no setter here; it is set from a Parcel or by code in this package.
     */
    int packId ;
    String packName ;
    String treyImage ;
    String packPic1;
    String packPic2;
    String packPic3;
    String packPic4;
    int dataVersion;

    public int getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    String packUrl;

    public int getPackId() {
        return packId;
    }

    public String getPackName() {
        return packName;
    }


    public String getPackPic1() {
        return packPic1;
    }

    public String getPackPic2() {
        return packPic2;
    }

    public String getPackPic3() {
        return packPic3;
    }

    public String getPackPic4() {
        return packPic4;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }


    public void setPackPic1(String packPic1) {
        this.packPic1 = packPic1;
    }

    public void setPackPic2(String packPic2) {
        this.packPic2 = packPic2;
    }

    public void setPackPic3(String packPic3) {
        this.packPic3 = packPic3;
    }

    public void setPackPic4(String packPic4) {
        this.packPic4 = packPic4;
    }

    public String getPackUrl() { return packUrl; }

    public void setPackUrl(String packUrl) { this.packUrl = packUrl; }

    public String getTreyImage() {
        return treyImage;
    }

    public void setTreyImage(String treyImage) {
        this.treyImage = treyImage;
    }

    public Pack(){}

    /**
     * Zero means the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Reads two ints and then seven strings in exactly the order writeToParcel writes them. Parcel
     * values carry no names, so swapping two reads would silently put, for example, dataVersion
     * into packId.
     */
    public Pack(Parcel in) {
        packId = in.readInt();
        dataVersion = in.readInt();
        packName = in.readString();
        treyImage = in.readString();
        packPic1 = in.readString();
        packPic2 = in.readString();
        packPic3 = in.readString();
        packPic4 = in.readString();
        packUrl = in.readString();
    }

    /**
     * Adding a field means writing it here and reading it in the Parcel constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(packId);
        dest.writeInt(dataVersion);
        dest.writeString(packName);
        dest.writeString(treyImage);
        dest.writeString(packPic1);
        dest.writeString(packPic2);
        dest.writeString(packPic3);
        dest.writeString(packPic4);
        dest.writeString(packUrl);
    }

    /**
     * Android looks up this public static final field by name to rebuild a Pack from a Parcel.
     */
    public static final Parcelable.Creator<Pack> CREATOR = new PackCreator();
}
