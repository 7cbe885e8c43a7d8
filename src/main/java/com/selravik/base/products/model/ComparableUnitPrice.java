/*
 * Carries four comparable unit prices as strings: metric and imperial, each with and without tax.
 * Gson fills them from the JSON keys in @SerializedName, and Parcel passes them between
 * components. The values are kept as delivered; nothing here parses or computes them.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Instances come only from deserialization or CREATOR, because the only constructor is the
 * protected Parcel one and there are no setters.
 */
public class ComparableUnitPrice implements Parcelable {
    @SerializedName("UnitPriceMetric")
    private String UnitPriceMetric;

    @SerializedName("UnitPriceMetricExclTax")
    private String UnitPriceMetricExclTax;

    @SerializedName("UnitPriceImperial")
    private String UnitPriceImperial;

    @SerializedName("UnitPriceImperialExclTax")
    private String UnitPriceImperialExclTax;

    /**
     * Reads metric, metric excluding tax, imperial, then imperial excluding tax. This must match
     * the write order exactly, or the strings shift into the wrong fields.
     */
    protected ComparableUnitPrice(Parcel in) {
        UnitPriceMetric = in.readString();
        UnitPriceMetricExclTax = in.readString();
        UnitPriceImperial = in.readString();
        UnitPriceImperialExclTax = in.readString();
    }

    public static final Creator<ComparableUnitPrice> CREATOR = new Creator<ComparableUnitPrice>() {
        @Override
        public ComparableUnitPrice createFromParcel(Parcel in) {
            return new ComparableUnitPrice(in);
        }

        @Override
        public ComparableUnitPrice[] newArray(int size) {
            return new ComparableUnitPrice[size];
        }
    };

    @Override
    public String toString() {
        return "ComparableUnitPrice [UnitPriceMetric=" + UnitPriceMetric + ", UnitPriceMetricExclTax=" + UnitPriceMetricExclTax + ", UnitPriceImperial=" + UnitPriceImperial + ", UnitPriceImperialExclTax=" + UnitPriceImperialExclTax + "]";
    }

    public String getUnitPriceMetric() {
        return UnitPriceMetric;
    }

    public String getUnitPriceMetricExclTax() {
        return UnitPriceMetricExclTax;
    }

    public String getUnitPriceImperial() {
        return UnitPriceImperial;
    }

    public String getUnitPriceImperialExclTax() {
        return UnitPriceImperialExclTax;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same four strings in the order the Parcel constructor reads them. A field added
     * here must be read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(UnitPriceMetric);
        parcel.writeString(UnitPriceMetricExclTax);
        parcel.writeString(UnitPriceImperial);
        parcel.writeString(UnitPriceImperialExclTax);
    }
}
