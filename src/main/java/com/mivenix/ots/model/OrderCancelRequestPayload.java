/*
 * Request body for cancelling an order, serialized by Gson under the annotated JSON keys; setters
 * fill the order number and reason fields.
 */
package com.mivenix.ots.model;

import com.google.gson.annotations.SerializedName;

public class OrderCancelRequestPayload {

    @SerializedName("orderNo")
    private String orderNo;

    /**
     * The JSON key is timeslotID, spelled differently from the field, and Gson uses the
     * annotation.
     */
    @SerializedName("timeslotID")
    private String timeSlotId;

    @SerializedName("reasonCode")
    private String reasonCode;

    @SerializedName("reasonMessage")
    private String reasonMessage;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setReasonMessage(String reasonMessage) {
        this.reasonMessage = reasonMessage;
    }

}
