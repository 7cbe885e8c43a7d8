/*
 * Pairs an e-coupon offer with an integer balance and parcels both, balance first. The offer goes
 * through writeValue and readValue, which store its type inside the Parcel, so a null offer also
 * comes back as null.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

public class RedeemableEcoupon implements Parcelable {

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public LoyaltyOffersDetail getEcoupon() {
        return ecoupon;
    }

    public void setEcoupon(LoyaltyOffersDetail ecoupon) {
        this.ecoupon = ecoupon;
    }

    private int balance;
    private LoyaltyOffersDetail ecoupon;


    /**
     * The CREATOR builds instances through this constructor. readValue returns Object, hence the
     * cast back to LoyaltyOffersDetail.
     */
    protected RedeemableEcoupon(Parcel in) {
        balance = in.readInt();
        ecoupon = (LoyaltyOffersDetail) in.readValue(LoyaltyOffersDetail.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(balance);
        dest.writeValue(ecoupon);
    }

    public static final Creator<RedeemableEcoupon> CREATOR = new Creator<RedeemableEcoupon>() {
        @Override
        public RedeemableEcoupon createFromParcel(Parcel in) {
            return new RedeemableEcoupon(in);
        }

        @Override
        public RedeemableEcoupon[] newArray(int size) {
            return new RedeemableEcoupon[size];
        }
    };


}
