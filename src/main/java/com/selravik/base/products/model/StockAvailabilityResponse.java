/*
 * Wraps the list of StockAvailability records from a stock response on top of BaseResponse, and
 * makes it parcelable. Only the list is written to and read from the parcel, so state inherited
 * from BaseResponse is not rebuilt by the Parcel constructor.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

import java.util.List;

/**
 * This class is for Response Object related to Product Stock availability(Class Unit)
 *
 *
 */
public class StockAvailabilityResponse extends BaseResponse implements Parcelable {


    @SerializedName(value = "StockAvailability")
    private List<StockAvailability> mStockAvailability;

    /**
     * Builds a response around an existing list without Gson; the list reference is stored as
     * given, not copied.
     */
    public StockAvailabilityResponse(List<StockAvailability> stockAvailabilityList) {
        mStockAvailability = stockAvailabilityList;
    }

    protected StockAvailabilityResponse(Parcel in) {
        // Rebuilds each element through StockAvailability.CREATOR, matching the writeTypedList
        // call in writeToParcel.
        mStockAvailability = in.createTypedArrayList(StockAvailability.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mStockAvailability);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StockAvailabilityResponse> CREATOR = new Creator<StockAvailabilityResponse>() {
        @Override
        public StockAvailabilityResponse createFromParcel(Parcel in) {
            return new StockAvailabilityResponse(in);
        }

        @Override
        public StockAvailabilityResponse[] newArray(int size) {
            return new StockAvailabilityResponse[size];
        }
    };

    public List<StockAvailability> getStockAvailability() {
        return mStockAvailability;
    }

    @Override
    public String toString() {
        return "StockAvailabilityResponse [" +
                "mStockAvailability=" + mStockAvailability +
                "]";
    }
}
