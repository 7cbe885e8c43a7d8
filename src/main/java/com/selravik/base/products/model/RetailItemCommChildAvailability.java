/*
 * Carries the stock availability of one item: item number and type, a stock type, a sales
 * location, a sales method code and a list of StockAvailability entries. Gson fills it from JSON
 * through the SerializedName keys. It also crosses Android components as a Parcelable, with
 * writeToParcel and the Parcel constructor sharing one field order.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailItemCommChildAvailability implements Parcelable {
    public static final Creator<RetailItemCommChildAvailability> CREATOR = new Creator<RetailItemCommChildAvailability>() {
        @Override
        public RetailItemCommChildAvailability createFromParcel(Parcel in) {
            return new RetailItemCommChildAvailability(in);
        }

        @Override
        public RetailItemCommChildAvailability[] newArray(int size) {
            return new RetailItemCommChildAvailability[size];
        }
    };
    @SerializedName("ItemNo")
    private String ItemNo;
    @SerializedName("ItemType")
    private String ItemType;
    @SerializedName("AvailableStockType")
    private String AvailableStockType;
    /**
     * The key string, not the field name, decides which JSON value lands here: the key "Id" fills
     * RecommendedSalesLocation.
     */
    @SerializedName("Id")
    private String RecommendedSalesLocation;
    /**
     * Likewise, the JSON key "Type" fills SalesMethodCode.
     */
    @SerializedName("Type")
    private String SalesMethodCode;
    @SerializedName("StockAvailability")
    private List<StockAvailability> mStockAvailability;

    /**
     * Reads the five strings and then the list, in writeToParcel's order. A list written as null
     * is rebuilt as null; otherwise StockAvailability.CREATOR builds each element into a new
     * ArrayList.
     */
    protected RetailItemCommChildAvailability(Parcel in) {
        ItemNo = in.readString();
        ItemType = in.readString();
        AvailableStockType = in.readString();
        RecommendedSalesLocation = in.readString();
        SalesMethodCode = in.readString();
        mStockAvailability = in.createTypedArrayList(StockAvailability.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ItemNo);
        dest.writeString(ItemType);
        dest.writeString(AvailableStockType);
        dest.writeString(RecommendedSalesLocation);
        dest.writeString(SalesMethodCode);
        // writeTypedList writes the element count and then each element; a null list is written as
        // a count of -1.
        dest.writeTypedList(mStockAvailability);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the availableStockType
     */
    public String getAvailableStockType() {
        return AvailableStockType;
    }

    /**
     * @return the itemNo
     */
    public String getItemNo() {
        return ItemNo;
    }

    /**
     * @return the itemType
     */
    public String getItemType() {
        return ItemType;
    }

    /**
     * @return the recommendedSalesLocation
     */
    public String getRecommendedSalesLocation() {
        return RecommendedSalesLocation;
    }

    /**
     * @return the salesMethodCode
     */
    public String getSalesMethodCode() {
        return SalesMethodCode;
    }

    /**
     * @return the mStockAvailability
     */
    public List<StockAvailability> getmStockAvailability() {
        // Returns the stored list itself, so changes the caller makes show up in this object.
        return mStockAvailability;
    }

    /**
     * @param itemNo the itemNo to set
     */
    public void setItemNo(String itemNo) {
        ItemNo = itemNo;
    }

    @Override
    public String toString() {
        // The stock availability list is not printed.
        return "RetailItemCommChildAvailability [ItemNo=" + ItemNo + ", ItemType=" + ItemType
                + ", AvailableStockType=" + AvailableStockType
                + ", RecommendedSalesLocation=" + RecommendedSalesLocation
                + ", SalesMethodCode=" + SalesMethodCode + "]";
    }

}
