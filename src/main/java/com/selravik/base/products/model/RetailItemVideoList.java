/*
 * Holds the list of RetailItemVideo entries that Gson reads from the "RetailItemVideo" key, and
 * lets it pass between Android components as a Parcelable. writeToParcel writes the list with
 * writeTypedList, and the Parcel constructor rebuilds it through RetailItemVideo.CREATOR, so the
 * two must change together.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @class : RetailItemVideoList
 *  This class holds the Data required To get the VideoList
 *
 * @variables : RetailItemVideoList Response
 * @methods   : Getter Setter mapped to Response
 */
public class RetailItemVideoList implements Parcelable {

    @SerializedName("RetailItemVideo")
    private ArrayList<RetailItemVideo> retailItemVideo;

    protected RetailItemVideoList(Parcel in) {
        // A null list written by writeTypedList reads back here as null, so the field can still be
        // null after a parcel round trip.
        retailItemVideo = in.createTypedArrayList(RetailItemVideo.CREATOR);
    }

    public static final Creator<RetailItemVideoList> CREATOR = new Creator<RetailItemVideoList>() {
        @Override
        public RetailItemVideoList createFromParcel(Parcel in) {
            return new RetailItemVideoList(in);
        }

        @Override
        public RetailItemVideoList[] newArray(int size) {
            return new RetailItemVideoList[size];
        }
    };

    public ArrayList<RetailItemVideo> getRetailItemVideo() {
        return retailItemVideo;
    }

    public void setRetailItemVideo(ArrayList<RetailItemVideo> retailItemVideo) {
        this.retailItemVideo = retailItemVideo;
    }

    @Override
    public String toString() {
        return "RetailItemVideoList [RetailItemVideo=" + retailItemVideo + "]";
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(retailItemVideo);
    }
}
