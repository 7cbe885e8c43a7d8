package com.selravik.checkout.card;

/**
 * The new card the user types on the payment screen. The form's two-way bindings write each field
 * as it changes (number as typed, with its spaces; expiry as MM/YY); PaymentViewModel checks them
 * and copies them into the payment request. Never stored or sent as it is.
 */
public class CardDetail {

    private String number = "";
    private String holderName = "";
    private String expiryDate = "";
    private String cvv = "";

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }
}
