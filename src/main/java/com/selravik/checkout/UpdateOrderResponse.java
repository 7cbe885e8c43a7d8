/*
 * Gson-mapped result of an order update, holding order and draft identifiers, a payment URL, a
 * shipment id, a pin and a back-press flag.
 */
package com.selravik.checkout;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class UpdateOrderResponse extends MCommBaseResponse {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("draftOrderId")
    private String draftOrderId;
    @SerializedName("paymentUrl")
    private String paymentUrl;
    @SerializedName("shipmentId")
    private String shipmentId;
    /**
     * Read from JSON but also settable, so the flag can be changed locally after parsing.
     */
    @SerializedName("calledFromBackPress")
    private boolean calledFromBackPress;

    @SerializedName("pin")
    private String pin;

    /**
     * Falls back to draftOrderId when orderId is null or empty: orderId "" with draftOrderId "D1"
     * returns "D1".
     */
    public String getOrderId() {
        return TextUtils.isEmpty(orderId) ? draftOrderId : orderId;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getPin() {
        return pin;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public void setCalledFromBackPress(boolean calledFromBackPress) {
        this.calledFromBackPress = calledFromBackPress;
    }

    public boolean isCalledFromBackPress() {
        return calledFromBackPress;
    }
}
