/*
 * Gson fills the loyalty result code and its description from JSON, and callers read the code
 * through the getter.
 */
package com.selravik.checkout.loyalty;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.MCommBaseResponse;

public class LoyaltyCodeResponse extends MCommBaseResponse {

    @SerializedName("loyaltyResponseCode")
    String loyaltyResponseCode;

    @SerializedName("loyaltyResponseDesc")
    String loyaltyResponseDesc;

    public String getLoyaltyResponseCode() {
        return loyaltyResponseCode;
    }
}
