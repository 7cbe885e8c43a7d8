package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

/**
 * Payment information
 */

public class PaymentInfo {

    /* A Gson annotation for id key*/
    @SerializedName("id")
    private String id;

    /* A Gson annotation for type key*/
    @SerializedName("type")
    private String type;

    /* A Gson annotation for description key*/
    @SerializedName("description")
    private String description;

    /* A Gson annotation for fortId key*/
    @SerializedName("fortId")
    private String fortId;

    /* A Gson annotation for payment mPaymentStatus key*/
    @SerializedName("paymentStatus")
    private String mPaymentStatus;

    public String getDescription() {
        return description;
    }

    public String getFortId() {
        return fortId;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getmPaymentStatus() {
        return mPaymentStatus;
    }

    public void setDescription(String pDescription) {
        this.description = pDescription;
    }

    public void setFortId(String pFortId) {
        this.fortId = pFortId;
    }

    public void setId(String pId) {
        this.id = pId;
    }

    public void setType(String pType) {
        this.type = pType;
    }

    public void setmPaymentStatus(String pPaymentStatus) {
        this.mPaymentStatus = pPaymentStatus;
    }

    /**
     * Plain String constants. Compare them with equals, not ==, because strings read by Gson are
     * separate objects.
     */
    public interface OrderStatus {
        String PENDING = "PENDING";
        String VOIDED = "VOIDED";
    }

}
