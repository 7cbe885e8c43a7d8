/*
 * Carries the loyalty result code and description from JSON, and counts as successful only when
 * the HTTP status is 200, through HttpOkResponse.
 */
package com.selravik.checkout.loyalty;

import com.google.gson.annotations.SerializedName;

public class LoyaltyStatusResponse extends HttpOkResponse {

    @SerializedName("loyaltyResponseCode")
    String loyaltyResponseCode;

    @SerializedName("loyaltyResponseDesc")
    String loyaltyResponseDesc;

    public String getLoyaltyResponseCode() {
        return loyaltyResponseCode;
    }

    public String getLoyaltyResponseCodeDesc() {
        return loyaltyResponseDesc;
    }
}
