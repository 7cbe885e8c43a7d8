/*
 * Holds an AutoRedeemables, a Redeemables and a selected LoyaltyOffersDetail together in memory.
 * It has no SerializedName or Parcel code, and each field stays null until its setter is called.
 */
package com.selravik.checkout.loyalty;

public class PreSaleTransaction {


    private AutoRedeemables autoRedeemables;
    private Redeemables redeemables;
    private LoyaltyOffersDetail mSelectedECoupon;

    public Redeemables getRedeemables() {
        return redeemables;
    }

    public void setRedeemables(Redeemables redeemables) {
        this.redeemables = redeemables;
    }

    public AutoRedeemables getAutoRedeemables() {
        return autoRedeemables;
    }

    public void setAutoRedeemables(AutoRedeemables autoRedeemables) {
        this.autoRedeemables = autoRedeemables;
    }

    public LoyaltyOffersDetail getSelectedECoupon() {
        return mSelectedECoupon;
    }

    public void setSelectedECoupon(LoyaltyOffersDetail redemablePool) {
        this.mSelectedECoupon = redemablePool;
    }

}
