/*
 * Holds three float amounts that Gson fills from the JSON keys adjustedAmount, purchaseAmount and
 * finalAdjustedAmount.
 */
package com.selravik.checkout.loyalty;

import com.google.gson.annotations.SerializedName;

public class AdjustedAmounts {

    @SerializedName("adjustedAmount")
    private float adjustedAmount;

    @SerializedName("purchaseAmount")
    private float purchaseAmount;

    @SerializedName("finalAdjustedAmount")
    private float finalAdjustedAmount;
}
