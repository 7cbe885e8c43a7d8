/*
 * Gson model for one entry in a loyalty card list: a CustomerLoyaltyCard plus id, type and URL
 * strings. Only the URL has a setter, so callers can replace it after parsing while the rest stay
 * as parsed.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;

public class LoyaltyCardEntry {
    @SerializedName("CustomerLoyaltyCard")
    private CustomerLoyaltyCard customerLoyaltyCard;
    @SerializedName("LoyaltyCardId")
    private String loyaltyCardId;
    @SerializedName("LoyaltyCardType")
    private String loyaltyCardType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Maps key Url; it is declared after its accessors, but Gson binds it the same way.
     */
    @SerializedName("Url")
    private String url;


    public CustomerLoyaltyCard getCustomerLoyaltyCard() {
        return customerLoyaltyCard;
    }


    public String getLoyaltyCardId() {
        return loyaltyCardId;
    }


    public String getLoyaltyCardType() {
        return loyaltyCardType;
    }
}
