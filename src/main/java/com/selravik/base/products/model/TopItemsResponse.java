/*
 * Holds the "topItems" array of RecommendedItem entries from a response that extends BaseResponse,
 * and makes it parcelable. The @Expose mark takes effect only if the Gson instance is built to
 * honour it. writeToParcel writes the typed list and the Parcel constructor rebuilds it through
 * RecommendedItem.CREATOR, so both must stay in step.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

import java.util.ArrayList;

public class TopItemsResponse extends BaseResponse implements Parcelable {

    @SerializedName("topItems")
    @Expose
    private ArrayList<RecommendedItem> topItemsList;

    /**
     * There is no public constructor, so instances come from Gson, from CREATOR, or from a
     * subclass.
     */
    protected TopItemsResponse(Parcel in) {
        topItemsList = in.createTypedArrayList(RecommendedItem.CREATOR);
    }

    public static final Creator<TopItemsResponse> CREATOR = new Creator<TopItemsResponse>() {
        @Override
        public TopItemsResponse createFromParcel(Parcel in) {
            return new TopItemsResponse(in);
        }

        @Override
        public TopItemsResponse[] newArray(int size) {
            return new TopItemsResponse[size];
        }
    };

    public ArrayList<RecommendedItem> getTopItemsList() {
        return topItemsList;
    }

    public void setTopItemsList(ArrayList<RecommendedItem> topItemsList) {
        this.topItemsList = topItemsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(topItemsList);
    }
}
