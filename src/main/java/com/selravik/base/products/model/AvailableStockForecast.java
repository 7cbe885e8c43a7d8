/*
 * Holds one stock forecast entry as five strings: stock type, valid date-time and its unit,
 * available stock and an in-stock probability code. Gson fills the fields from the JSON keys named
 * in @SerializedName, and Android's Parcel mechanism carries the object between components. The
 * protected constructor reads from a Parcel in the same field order that writeToParcel writes. No
 * setters exist, so the values are only set by deserialization or unparcelling.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvailableStockForecast implements Parcelable {

    @SerializedName("AvailableStockType")
    private String mAvailableStockType;

    @SerializedName("ValidDateTime")
    private String mValidDateTime;

    @SerializedName("ValidDateTimeUnit")
    private String mValidDateTimeUnit;

    @SerializedName("AvailableStock")
    private String mAvailableStock;

    @SerializedName("InStockProbabilityCode")
    private String mInstockProbabilityCode;

    /**
     * Reads the five strings in exactly the order writeToParcel writes them. If either side is
     * reordered, every later string lands in the wrong field.
     */
    protected AvailableStockForecast(Parcel in) {
        mAvailableStockType = in.readString();
        mValidDateTime = in.readString();
        mValidDateTimeUnit = in.readString();
        mAvailableStock = in.readString();
        mInstockProbabilityCode = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and typed arrays from a Parcel, for example
     * when AvailableStockForecastListElement calls createTypedArrayList.
     */
    public static final Creator<AvailableStockForecast> CREATOR = new Creator<AvailableStockForecast>() {
        @Override
        public AvailableStockForecast createFromParcel(Parcel in) {
            return new AvailableStockForecast(in);
        }

        @Override
        public AvailableStockForecast[] newArray(int size) {
            return new AvailableStockForecast[size];
        }
    };

    @Override
    public String toString() {
        return "AvailableStockForecast [mAvailableStockType=" + mAvailableStockType + ", mValidDateTime=" + mValidDateTime + ", mValidDateTimeUnit=" + mValidDateTimeUnit + ", mAvailableStock=" + mAvailableStock + ", mInstockProbabilityCode=" + mInstockProbabilityCode + "]";
    }

    public String getAvailableStockType() {
        return mAvailableStockType;
    }

    public String getValidDateTime() {
        return mValidDateTime;
    }

    public String getValidDateTimeUnit() {
        return mValidDateTimeUnit;
    }

    public String getAvailableStock() {
        return mAvailableStock;
    }

    public String getInstockProbabilityCode() {
        return mInstockProbabilityCode;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not needed here because every field is written as a plain String.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mAvailableStockType);
        parcel.writeString(mValidDateTime);
        parcel.writeString(mValidDateTimeUnit);
        parcel.writeString(mAvailableStock);
        parcel.writeString(mInstockProbabilityCode);
    }
}
