/*
 * Parcelable wrapper around a list of discounts that also flattens them into the offer campaigns
 * they carry. The parcel constructor and writeToParcel share one layout: a presence byte, then the
 * list only when present, so a null list comes back as null rather than empty.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AutoRedeemables implements Parcelable {

    private List<Discount> discounts;

    public static final Creator<AutoRedeemables> CREATOR = new Creator<AutoRedeemables>() {
        @Override
        public AutoRedeemables createFromParcel(Parcel source) {
            return new AutoRedeemables(source);
        }

        @Override
        public AutoRedeemables[] newArray(int size) {
            return new AutoRedeemables[size];
        }
    };

    /**
     * Reads the layout written by writeToParcel: byte 0x01 means a list follows, and any other
     * byte leaves discounts null.
     */
    protected AutoRedeemables(Parcel in) {
        if (in.readByte() == 0x01) {
            discounts = new ArrayList<Discount>();
            in.readList(this.discounts, Discount.class.getClassLoader());
        } else {
            discounts = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     *
     * @return
     * The discounts
     */
    public List<Discount> getDiscounts() {
        return discounts;
    }

    /**
     *
     * @param discounts
     * The discounts
     */
    public void setDiscounts(List<Discount> discounts) {
        this.discounts = discounts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (discounts == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(discounts);
        }
    }

    /**
     * Returns a new list every time, empty when discounts is null; each discount adds its campaign
     * in order, so two discounts give two entries, and a discount without a campaign adds a null
     * entry.
     */
    public List<LoyaltyOffersDetail> getAutoAppliedOffers(){
        List<LoyaltyOffersDetail> autoAppliedOfferList = new ArrayList<LoyaltyOffersDetail>();
        if(discounts != null){
            int size = discounts.size();
            for (int i = 0; i < size; i++) {
                autoAppliedOfferList.add(discounts.get(i).getCampaign());
            }
        }
        return autoAppliedOfferList;
    }
    
 
}
