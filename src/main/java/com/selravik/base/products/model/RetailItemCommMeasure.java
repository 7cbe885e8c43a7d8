/*
 * Holds one measurement of an item: a type name, metric and imperial text, and a sort number kept
 * as a string. Gson fills it through the SerializedName keys. As a Parcelable, it writes and reads
 * its four strings in one fixed order.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RetailItemCommMeasure implements Parcelable {

    /**
     * Used by the parcel framework and by RetailItemCommMeasureList to rebuild each measure and
     * allocate typed arrays.
     */
    public static final Creator<RetailItemCommMeasure> CREATOR = new Creator<RetailItemCommMeasure>() {
        @Override
        public RetailItemCommMeasure createFromParcel(Parcel in) {
            return new RetailItemCommMeasure(in);
        }

        @Override
        public RetailItemCommMeasure[] newArray(int size) {
            return new RetailItemCommMeasure[size];
        }
    };

    @SerializedName("ItemMeasureTypeName")
    private String ItemMeasureTypeName;

    @SerializedName("ItemMeasureTextMetric")
    private String ItemMeasureTextMetric;

    @SerializedName("ItemMeasureTextImperial")
    private String ItemMeasureTextImperial;

    @SerializedName("SortNo")
    private String SortNo;


    /**
     * Reads the strings in writeToParcel's order: type name, metric, imperial, then sort number. A
     * string written as null reads back as null.
     */
    protected RetailItemCommMeasure(Parcel in) {
        ItemMeasureTypeName = in.readString();
        ItemMeasureTextMetric = in.readString();
        ItemMeasureTextImperial = in.readString();
        SortNo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ItemMeasureTypeName);
        dest.writeString(ItemMeasureTextMetric);
        dest.writeString(ItemMeasureTextImperial);
        dest.writeString(SortNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * @return the itemMeasureTextImperial
     */
    public String getItemMeasureTextImperial() {
        return ItemMeasureTextImperial;
    }

    /**
     * @return the itemMeasureTextMetric
     */
    public String getItemMeasureTextMetric() {
        return ItemMeasureTextMetric;
    }


    /**
     * @return the itemMeasureTypeName
     */
    public String getItemMeasureTypeName() {
        return ItemMeasureTypeName;
    }

    /**
     * @return the sortNo
     */
    public String getSortNo() {
        // The value is text; comparing two values as strings puts "10" before "9".
        return SortNo;
    }

    /**
     * @param sortNo the sortNo to set
     */
    public void setSortNo(String sortNo) {
        // This is the class's only setter; the other fields come only from JSON or a parcel.
        SortNo = sortNo;
    }

    @Override
    public String toString() {
        return "RetailItemCommMeasure [ItemMeasureTypeName=" + ItemMeasureTypeName
                + ", ItemMeasureTextMetric=" + ItemMeasureTextMetric
                + ", ItemMeasureTextImperial=" + ItemMeasureTextImperial + ", SortNo=" + SortNo + "]";
    }


}
