/*
 * Groups pools, e-coupons and discounts with an int of redemption points, mapped to the "pools",
 * "ecoupons", "discounts" and "redemptionPoints" keys. SaleTransactionRequest carries it under
 * "redeem". The three lists are parceled as typed lists, so each element type's CREATOR rebuilds
 * its items. The Parcel constructor reads them in the order writeToParcel writes them.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Redeamed implements Parcelable {


    /**
     * writeTypedList records a null list and createTypedArrayList gives null back, so an absent
     * list survives the round trip. The order of pools, e-coupons, discounts and points must match
     * writeToParcel.
     */
    protected Redeamed(Parcel in) {
        pools = in.createTypedArrayList(RedeemablePool.CREATOR);
        ecoupons = in.createTypedArrayList(LoyaltyOffersDetail.CREATOR);
        discounts = in.createTypedArrayList(DiscountDetail.CREATOR);
        redemptionPoints = in.readInt();
    }

    public static final Creator<Redeamed> CREATOR = new Creator<Redeamed>() {
        @Override
        public Redeamed createFromParcel(Parcel in) {
            return new Redeamed(in);
        }

        @Override
        public Redeamed[] newArray(int size) {
            return new Redeamed[size];
        }
    };

    public List<RedeemablePool> getPools() {
        return pools;
    }

    public void setPools(List<RedeemablePool> pools) {
        this.pools = pools;
    }

    public List<LoyaltyOffersDetail> getEcoupons() {
        return ecoupons;
    }

    public void setEcoupons(List<LoyaltyOffersDetail> ecoupons) {
        this.ecoupons = ecoupons;
    }

    @SerializedName("pools")
    private List<RedeemablePool> pools;

    @SerializedName("ecoupons")
    private List<LoyaltyOffersDetail> ecoupons;
    @SerializedName("discounts")
    private List<DiscountDetail> discounts;
    @SerializedName("redemptionPoints")
    private int redemptionPoints;

    public int getRedemptionPoints() {
        return redemptionPoints;
    }

    public void setRedemptionPoints(int redemptionPoints) {
        this.redemptionPoints = redemptionPoints;
    }


    public List<DiscountDetail> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<DiscountDetail> discounts) {
        this.discounts = discounts;
    }

    /**
     * No-argument constructor for building the object in code before filling it through the
     * setters.
     */
    public Redeamed() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(pools);
        dest.writeTypedList(ecoupons);
        dest.writeTypedList(discounts);
        dest.writeInt(redemptionPoints);
    }
}
