/*
 * Gson-mapped response carrying loyalty offers and coupons plus a last-updated timestamp, and
 * reports a Persistable id.
 */
package com.selravik.checkout.loyalty;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.MCommBaseResponse;
import com.selravik.network.util.Persistable;

import java.io.Serializable;
import java.util.ArrayList;

public class CampaignResponse extends MCommBaseResponse implements Serializable, Persistable {

    private static final long serialVersionUID = -2145376302855836354L;

    @SerializedName("offers")
    private LoyaltyOffers mLoyaltyOffers;

    @SerializedName("coupons")
    ArrayList<LoyaltyCoupons> mCoupons;

    /**
     * Has no SerializedName, so Gson maps it under its field name; it is set through
     * setLastUpdatedTime.
     */
    private long mLastUpdatedTime;

    public ArrayList<LoyaltyCoupons> getCoupons() {
        return mCoupons;
    }

    @Override
    public String getId() {
        return CampaignResponse.class.getSimpleName();
    }

    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    public LoyaltyOffers getOffersLoyalty() {
        return mLoyaltyOffers;
    }

    public void setCoupons(ArrayList<LoyaltyCoupons> mCoupons) {
        this.mCoupons = mCoupons;
    }

    public void setLastUpdatedTime(long mLastUpdatedTime) {
        this.mLastUpdatedTime = mLastUpdatedTime;
    }

    public void setOffersLoyalty(LoyaltyOffers loyaltyOffers) {
        this.mLoyaltyOffers = loyaltyOffers;
    }

}
