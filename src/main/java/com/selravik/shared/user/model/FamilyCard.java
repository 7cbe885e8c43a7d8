/*
 * Gson model holding the CustomerLoyaltyCardList from key CustomerLoyaltyCardList. It is the first
 * link of the chain FamilyCard, CustomerLoyaltyCardList, LoyaltyCardList, LoyaltyCardEntry.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;

public class FamilyCard
{
    @SerializedName("CustomerLoyaltyCardList")
    private CustomerLoyaltyCardList customerLoyaltyCardList;

    /**
     *
     * @return
     * The customerLoyaltyCardList
     */
    public CustomerLoyaltyCardList getCustomerLoyaltyCardList() {
        return customerLoyaltyCardList;
    }
}
