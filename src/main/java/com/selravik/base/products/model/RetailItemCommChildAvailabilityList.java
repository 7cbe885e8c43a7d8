/*
 * Wraps the list of RetailItemCommChildAvailability objects found under the JSON key
 * "RetailItemCommChildAvailability". Gson fills the list, and parceling writes and reads it as a
 * typed list, so each element passes through its own writeToParcel and CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailItemCommChildAvailabilityList implements Parcelable {
    public static final Creator<RetailItemCommChildAvailabilityList> CREATOR = new Creator<RetailItemCommChildAvailabilityList>() {
        @Override
        public RetailItemCommChildAvailabilityList createFromParcel(Parcel in) {
            return new RetailItemCommChildAvailabilityList(in);
        }

        @Override
        public RetailItemCommChildAvailabilityList[] newArray(int size) {
            return new RetailItemCommChildAvailabilityList[size];
        }
    };
    @SerializedName("RetailItemCommChildAvailability")
    private List<RetailItemCommChildAvailability> retailItemCommChildAvailability;

    protected RetailItemCommChildAvailabilityList(Parcel in) {
        // Rebuilds the list through RetailItemCommChildAvailability.CREATOR; a list written as
        // null comes back null.
        retailItemCommChildAvailability = in.createTypedArrayList(RetailItemCommChildAvailability.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(retailItemCommChildAvailability);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the retailItemCommChildAvailability
     */
    public List<RetailItemCommChildAvailability> getRetailItemCommChildAvailability() {
        // Returns the stored list itself, not a copy.
        return retailItemCommChildAvailability;
    }

    @Override
    public String toString() {
        // Each element prints through its own toString, which leaves out the stock entries.
        return "RetailItemCommChildAvailabilityList [RetailItemCommChildAvailability="
                + retailItemCommChildAvailability + "]";
    }

}
