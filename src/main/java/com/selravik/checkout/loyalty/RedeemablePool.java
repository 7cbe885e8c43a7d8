/*
 * Pairs a Pool with an integer balance and an AwardDetail. It parcels them in the order pool,
 * balance, award detail, and the Parcel constructor reads them back in that same order. Both
 * objects go through writeValue, which stores each value's type with it, so null values come back
 * as null.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

public class RedeemablePool implements Parcelable {

    /**
     * readValue returns Object, so each value is cast back. Reordering either side would cast the
     * wrong value.
     */
    protected RedeemablePool(Parcel in) {
        pool = (Pool) in.readValue(Pool.class.getClassLoader());
        balance = in.readInt();
        awardDetail = (AwardDetail) in.readValue(AwardDetail.class.getClassLoader());
    }

    public static final Creator<RedeemablePool> CREATOR = new Creator<RedeemablePool>() {
        @Override
        public RedeemablePool createFromParcel(Parcel in) {
            return new RedeemablePool(in);
        }

        @Override
        public RedeemablePool[] newArray(int size) {
            return new RedeemablePool[size];
        }
    };

    public AwardDetail getAwardDetail() {
        return awardDetail;
    }

    public void setAwardDetail(AwardDetail awardDetail) {
        this.awardDetail = awardDetail;
    }

    public Pool getPool() {
        return pool;
    }

    public int getBalance() {
        return balance;
    }

    private Pool pool;
    private int balance;
    private AwardDetail awardDetail;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(pool);
        dest.writeInt(balance);
        dest.writeValue(awardDetail);

    }
}
