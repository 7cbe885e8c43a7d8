package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a product's demand list. The app reads nothing from it, so no field is mapped; it
 * parcels as empty.
 */
public class Demand implements Parcelable {

    public Demand() {
    }

    protected Demand(Parcel in) {
    }

    public static final Creator<Demand> CREATOR = new Creator<Demand>() {
        @Override
        public Demand createFromParcel(Parcel in) {
            return new Demand(in);
        }

        @Override
        public Demand[] newArray(int size) {
            return new Demand[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
