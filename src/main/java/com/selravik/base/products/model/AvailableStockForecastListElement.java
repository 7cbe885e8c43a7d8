/*
 * Wraps the JSON array under the key "AvailableStockForecast" as a list of AvailableStockForecast
 * and carries it through a Parcel. writeTypedList writes the count and then each element through
 * its own writeToParcel. createTypedArrayList reads them back with AvailableStockForecast.CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableStockForecastListElement implements Parcelable {

    @SerializedName("AvailableStockForecast")
    private List<AvailableStockForecast> mAvailableStockForecast;

    protected AvailableStockForecastListElement(Parcel in) {
        // Pairs with writeTypedList in writeToParcel. A null list is written as a null marker and
        // comes back as null, not as an empty list.
        mAvailableStockForecast = in.createTypedArrayList(AvailableStockForecast.CREATOR);
    }

    public static final Creator<AvailableStockForecastListElement> CREATOR = new Creator<AvailableStockForecastListElement>() {
        @Override
        public AvailableStockForecastListElement createFromParcel(Parcel in) {
            return new AvailableStockForecastListElement(in);
        }

        @Override
        public AvailableStockForecastListElement[] newArray(int size) {
            return new AvailableStockForecastListElement[size];
        }
    };

    @Override
    public String toString() {
        return "AvailableStockForecastListElement [mAvailableStockForecast=" + mAvailableStockForecast + "]";
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this object.
     */
    public List<AvailableStockForecast> getAvailableStockForecast() {
        return mAvailableStockForecast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(mAvailableStockForecast);
    }
}
