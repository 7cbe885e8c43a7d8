/*
 * Holds the stock details of one item as Gson maps them from JSON: a forecast element, a
 * class-unit key, an item key and an availability record. It moves between Android components as a
 * Parcelable. The Parcel constructor reads the four objects in exactly the order writeToParcel
 * writes them, so adding or reordering a field means changing both. There are only getters, so
 * values come from Gson or from a parcel.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.browse.model.ClassUnitKey;

/**
 * This class is used for providing stock (availability) info for list of goods.
 *
 */
public class StockAvailability implements Parcelable {

    @SerializedName(value = "AvailableStockForecastList")
    private AvailableStockForecastListElement mAvailableStockForecastList;
    @SerializedName(value = "ClassUnitKey")
    private ClassUnitKey mClassUnitKey;
    @SerializedName(value = "ItemKey")
    private ItemKey mItemKey;
    @SerializedName(value = "RetailItemAvailability")
    private RetailItemAvailability mRetailItemAvailability;

    /**
     * Each readParcelable is given the class loader of that field's own type so the nested
     * Parcelable class can be found. A null written by writeParcelable comes back as null.
     */
    protected StockAvailability(Parcel in) {
        mAvailableStockForecastList = in.readParcelable(AvailableStockForecastListElement.class.getClassLoader());
        mClassUnitKey = in.readParcelable(ClassUnitKey.class.getClassLoader());
        mItemKey = in.readParcelable(ItemKey.class.getClassLoader());
        mRetailItemAvailability = in.readParcelable(RetailItemAvailability.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the contract with the Parcel constructor above, which reads
        // the same four fields in the same sequence.
        dest.writeParcelable(mAvailableStockForecastList, flags);
        dest.writeParcelable(mClassUnitKey, flags);
        dest.writeParcelable(mItemKey, flags);
        dest.writeParcelable(mRetailItemAvailability, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StockAvailability> CREATOR = new Creator<StockAvailability>() {
        @Override
        public StockAvailability createFromParcel(Parcel in) {
            return new StockAvailability(in);
        }

        @Override
        public StockAvailability[] newArray(int size) {
            return new StockAvailability[size];
        }
    };

    public AvailableStockForecastListElement getAvailableStockForecastList() {
        return mAvailableStockForecastList;
    }

    public ClassUnitKey getClassUnitKey() {
        return mClassUnitKey;
    }

    public ItemKey getItemKey() {
        return mItemKey;
    }

    public RetailItemAvailability getRetailItemAvailability() {
        return mRetailItemAvailability;
    }

    @Override
    public String toString() {
        return "StockAvailability [" +
                "mAvailableStockForecastList=" + mAvailableStockForecastList +
                ", mClassUnitKey=" + mClassUnitKey +
                ", mItemKey=" + mItemKey +
                ", mRetailItemAvailability=" + mRetailItemAvailability +
                "]";
    }
}
