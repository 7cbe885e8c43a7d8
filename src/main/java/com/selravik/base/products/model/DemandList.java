/*
 * Wraps the JSON array under the key "Demand" as a list of Demand and passes it through a Parcel
 * as a typed list. Elements are restored with Demand.CREATOR, so Demand must be Parcelable.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DemandList implements Parcelable {

    @SerializedName("Demand")
    private List<Demand> demand;

    protected DemandList(Parcel in) {
        // Reads what writeTypedList wrote. A null list comes back as null.
        demand = in.createTypedArrayList(Demand.CREATOR);
    }

    public static final Creator<DemandList> CREATOR = new Creator<DemandList>() {
        @Override
        public DemandList createFromParcel(Parcel in) {
            return new DemandList(in);
        }

        @Override
        public DemandList[] newArray(int size) {
            return new DemandList[size];
        }
    };

    @Override
    public String toString() {
        return "DemandList [Demand=" + demand + "]";
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Demand> getDemand() {
        return demand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(demand);
    }
}
