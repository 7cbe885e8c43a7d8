/*
 * Holds one package measurement: type, metric and imperial text, a sort number and a consumer pack
 * number, all as strings. Only the consumer pack number carries a SerializedName key; the other
 * fields have none. Parceling writes the five strings in a fixed order, which the Parcel
 * constructor reads back.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RetailItemCommPackageMeasure implements Parcelable {

    public static final Creator<RetailItemCommPackageMeasure> CREATOR = new Creator<RetailItemCommPackageMeasure>() {
        @Override
        public RetailItemCommPackageMeasure createFromParcel(Parcel in) {
            return new RetailItemCommPackageMeasure(in);
        }

        @Override
        public RetailItemCommPackageMeasure[] newArray(int size) {
            return new RetailItemCommPackageMeasure[size];
        }
    };

    private String PackageMeasureType;

    private String PackageMeasureTextMetric;

    private String PackageMeasureTextImperial;

    /**
     * This annotation maps the m-prefixed field to the JSON key "ConsumerPackNumber".
     */
    @SerializedName("ConsumerPackNumber")
    private String mConsumerPackNumber;

    private String SortNo;

    /**
     * The field order here must match writeToParcel exactly; on both sides SortNo comes before
     * mConsumerPackNumber, although it is declared after it.
     */
    protected RetailItemCommPackageMeasure(Parcel in) {
        PackageMeasureType = in.readString();
        PackageMeasureTextMetric = in.readString();
        PackageMeasureTextImperial = in.readString();
        SortNo = in.readString();
        mConsumerPackNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PackageMeasureType);
        dest.writeString(PackageMeasureTextMetric);
        dest.writeString(PackageMeasureTextImperial);
        dest.writeString(SortNo);
        dest.writeString(mConsumerPackNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * @return the packageMeasureTextImperial
     */
    public String getPackageMeasureTextImperial() {
        return PackageMeasureTextImperial;
    }

    /**
     * @return the packageMeasureTextMetric
     */
    public String getPackageMeasureTextMetric() {
        return PackageMeasureTextMetric;
    }

    /**
     * @return the packageMeasureType
     */
    public String getPackageMeasureType() {
        return PackageMeasureType;
    }

    /**
     * @return the sortNo
     */
    public String getSortNo() {
        return SortNo;
    }

    /**
     * @param sortNo the sortNo to set
     */
    public void setSortNo(String sortNo) {
        SortNo = sortNo;
    }

    @Override
    public String toString() {
        // The consumer pack number is not printed.
        return "RetailItemCommPackageMeasure [PackageMeasureType="
                + PackageMeasureType + ", PackageMeasureTextMetric="
                + PackageMeasureTextMetric + ", PackageMeasureTextImperial="
                + PackageMeasureTextImperial + ", SortNo=" + SortNo + "]";
    }

    /**
     * @return the mConsumerPackNumber
     */
    public String getConsumerPackNumber() {
        // Returns the value read from "ConsumerPackNumber" or from the parcel, or null if neither
        // supplied one.
        return mConsumerPackNumber;
    }

}
