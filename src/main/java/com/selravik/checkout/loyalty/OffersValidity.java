/*
 * Holds an offer's start and end dates as strings from the "startDate" and "endDate" keys, and
 * passes them through a Parcel as two strings in that order. LoyaltyOffersDetail embeds it and
 * reads its end date for the expiry value.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

public class OffersValidity implements Parcelable, Persistable {

    protected OffersValidity(Parcel in) {
        mStartDate = in.readString();
        mEndDate = in.readString();
    }

    public static final Creator<OffersValidity> CREATOR = new Creator<OffersValidity>() {
        @Override
        public OffersValidity createFromParcel(Parcel in) {
            return new OffersValidity(in);
        }

        @Override
        public OffersValidity[] newArray(int size) {
            return new OffersValidity[size];
        }
    };

    public String getEndDate() {
        return mEndDate;
    }

    public String getStartDate() {
        return mStartDate;
    }

    @SerializedName("startDate")
    private String mStartDate;

    @SerializedName("endDate")
    private String mEndDate;

    /**
     * Every instance reports the class name as its Persistable id.
     */
    @Override
    public String getId() {
        return OffersValidity.class.getSimpleName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mStartDate);
        dest.writeString(mEndDate);
    }
}
