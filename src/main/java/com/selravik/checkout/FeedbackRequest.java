/*
 * Request body pairing an order id with an integer feedback value, mapped to the orderId and
 * orderFeedback JSON keys.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

public class FeedbackRequest {


    @SerializedName("orderId")
    private String mOrderId;

    @SerializedName("orderFeedback")
    private int mOrderFeedback;

    public int getOrderFeedback() {
        return mOrderFeedback;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderFeedback(final int mOrderFeedback) {
        this.mOrderFeedback = mOrderFeedback;
    }

    public void setOrderId(final String mOrderId) {
        this.mOrderId = mOrderId;
    }
}
