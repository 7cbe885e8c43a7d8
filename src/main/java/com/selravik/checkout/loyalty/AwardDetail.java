/*
 * Parcelable holder for a single award total, written and read as one int.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

public class AwardDetail implements Parcelable {

    private int totalAwarding;

    public static final Creator<AwardDetail> CREATOR = new Creator<AwardDetail>() {
        @Override
        public AwardDetail createFromParcel(Parcel source) {
            return new AwardDetail(source);
        }

        @Override
        public AwardDetail[] newArray(int size) {
            return new AwardDetail[size];
        }
    };

    /**
     * Must read exactly the one int that writeToParcel writes; adding a field means changing both
     * methods in the same order.
     */
    protected AwardDetail(Parcel in) {
        this.totalAwarding = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     *
     * @return
     * The totalAwarding
     */
    public int getTotalAwarding() {
        return totalAwarding;
    }

    /**
     *
     * @param totalAwarding
     * The totalAwarding
     */
    public void setTotalAwarding(int totalAwarding) {
        this.totalAwarding = totalAwarding;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalAwarding);
    }
}
