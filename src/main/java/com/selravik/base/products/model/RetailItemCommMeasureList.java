/*
 * Wraps the list of RetailItemCommMeasure found under the JSON key "RetailItemCommMeasure". Gson
 * fills it, and parceling hands each element to RetailItemCommMeasure's writeToParcel and CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailItemCommMeasureList implements Parcelable {
    public static final Creator<RetailItemCommMeasureList> CREATOR = new Creator<RetailItemCommMeasureList>() {
        @Override
        public RetailItemCommMeasureList createFromParcel(Parcel in) {
            return new RetailItemCommMeasureList(in);
        }

        @Override
        public RetailItemCommMeasureList[] newArray(int size) {
            return new RetailItemCommMeasureList[size];
        }
    };
    @SerializedName("RetailItemCommMeasure")
    private List<RetailItemCommMeasure> retailItemCommMeasure;

    protected RetailItemCommMeasureList(Parcel in) {
        // Builds a new list through RetailItemCommMeasure.CREATOR, or returns null if the list was
        // written as null.
        retailItemCommMeasure = in.createTypedArrayList(RetailItemCommMeasure.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(retailItemCommMeasure);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the retailItemCommMeasure
     */
    public List<RetailItemCommMeasure> getRetailItemCommMeasure() {
        // Returns the stored list itself, not a copy.
        return retailItemCommMeasure;
    }

    @Override
    public String toString() {
        return "RetailItemCommMeasureList [RetailItemCommMeasure=" + retailItemCommMeasure + "]";
    }


}
