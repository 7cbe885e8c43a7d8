/*
 * Gson wrapper holding one LoyaltyCardList from key LoyaltyCardList. It is the middle link between
 * FamilyCard and the card entries.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;

public class CustomerLoyaltyCardList
{

   @SerializedName("LoyaltyCardList")
    private LoyaltyCardList loyaltyCardList;

    /**
     *
     * @return
     * The loyaltyCardList
     */
    public LoyaltyCardList getLoyaltyCardList() {
        return loyaltyCardList;
    }
}
