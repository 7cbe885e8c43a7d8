/*
 * Gson-mapped request data for a pre-sale transaction: a timestamp string, the cart items, the
 * purchase amount and the transaction attributes, each under the JSON key in its annotation.
 */
package com.selravik.checkout.loyalty;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.CheckoutCartItem;

import java.io.Serializable;
import java.util.List;

public class GetPreSaleTransaction implements Serializable {

    @SerializedName("currentTimeStamp")
    private String currentTimeStamp;

    @SerializedName("itemList")
    private List<CheckoutCartItem> itemList;

    /**
     * Held as a double, so the amount is a binary floating-point value, not an exact decimal.
     */
    @SerializedName("purchaseAmount")
    private double purchaseAmount;

    @SerializedName("transactionAttributes")
    private List<TransactionAttribute> transactionAttributes;

    /**
     * Leaves the lists and the timestamp null and the amount at zero until the setters are called.
     */
    public GetPreSaleTransaction() {

    }

    public String getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public List<CheckoutCartItem> getItemList() {
        return itemList;
    }

    public double getPurchaseAmount() {
        return purchaseAmount;
    }

    public List<TransactionAttribute> getTransactionAttributes() {
        return transactionAttributes;
    }

    /**
     * Sets the field serialized as currentTimeStamp, which getCurrentTimeStamp reads back.
     */
    public void setCurrentTimestamp(String currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public void setItemList(List<CheckoutCartItem> itemList) {
        this.itemList = itemList;
    }

    public void setPurchaseAmount(double purchaseAmount) {
        this.purchaseAmount = purchaseAmount;
    }

    public void setTransactionAttributes(List<TransactionAttribute> transactionAttributes) {
        this.transactionAttributes = transactionAttributes;
    }

}
