/*
 * Collects redeemable pools and redeemable e-coupons with two ints, the selected e-coupon value
 * and the redeemed points, and carries them through a Parcel. Each list is preceded by a presence
 * byte, 1 when the list exists and 0 when it is null, so the reader can restore null rather than
 * an empty list. The two ints follow the lists. SaleTransaction holds an instance as its
 * redemption.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Redeemables implements Parcelable {

    private List<RedeemablePool> pools;
    private List<RedeemableEcoupon> ecoupons;
    private int mSelectedECouponValue;
    private int mRedeamedPoints;

    public Redeemables() {
    }


    /**
     * The order is the pools flag and list, then the e-coupons flag and list, then the selected
     * value, then the redeemed points. The constructor below reads in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (pools == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(pools);
        }
        if (ecoupons == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(ecoupons);
        }
        dest.writeInt(mSelectedECouponValue);
        dest.writeInt(mRedeamedPoints);
    }

    /**
     * Any flag other than 1 gives null. writeList stores each element with its type, and readList
     * rebuilds the elements into a fresh ArrayList using the given class loader.
     */
    protected Redeemables(Parcel in) {
        if (in.readByte() == 0x01) {
            pools = new ArrayList<>();
            in.readList(pools, RedeemablePool.class.getClassLoader());
        } else {
            pools = null;
        }
        if (in.readByte() == 0x01) {
            ecoupons = new ArrayList<>();
            in.readList(ecoupons, RedeemableEcoupon.class.getClassLoader());
        } else {
            ecoupons = null;
        }
        mSelectedECouponValue = in.readInt();
        mRedeamedPoints = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Redeemables> CREATOR = new Creator<Redeemables>() {
        @Override
        public Redeemables createFromParcel(Parcel in) {
            return new Redeemables(in);
        }

        @Override
        public Redeemables[] newArray(int size) {
            return new Redeemables[size];
        }
    };


    public List<RedeemablePool> getPools() {
        return pools;
    }

    public void setPools(List<RedeemablePool> pools) {
        this.pools = pools;
    }

    public List<RedeemableEcoupon> getEcoupons() {
        return ecoupons;
    }

    public void setEcoupons(List<RedeemableEcoupon> ecoupons) {
        this.ecoupons = ecoupons;
    }

    public int getSelectedECouponValue() {
        return mSelectedECouponValue;
    }

    public void setSelectedECouponValue(int selectedECouponValue) {
        this.mSelectedECouponValue = selectedECouponValue;
    }

    public int getRedeamedPoints() {
        return mRedeamedPoints;
    }

    public void setRedeamedPoints(int redeamedPoints) {
        this.mRedeamedPoints = redeamedPoints;
    }

}
