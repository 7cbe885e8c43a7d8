package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The points pool of a redeemable balance. The app reads nothing from it, so no field is mapped;
 * it parcels as empty.
 */
public class Pool implements Parcelable {

    public Pool() {
    }

    protected Pool(Parcel in) {
    }

    public static final Creator<Pool> CREATOR = new Creator<Pool>() {
        @Override
        public Pool createFromParcel(Parcel source) {
            return new Pool(source);
        }

        @Override
        public Pool[] newArray(int size) {
            return new Pool[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
