/*
 * Extends MCommBaseResponse with the draft order id returned for a created order.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

public class CreateOrderResponse extends MCommBaseResponse {
    @SerializedName("draftOrderId")
    private String draftOrderId;

    public String getDraftOrderId() {
        return draftOrderId;
    }
}
