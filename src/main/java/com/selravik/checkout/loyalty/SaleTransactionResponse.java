/*
 * Exposes the SaleTransaction that Gson reads from the JSON key saleTransactionObject, which
 * differs from the field name.
 */
package com.selravik.checkout.loyalty;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.MCommBaseResponse;

public class SaleTransactionResponse extends MCommBaseResponse{

    @SerializedName("saleTransactionObject")
    private SaleTransaction saleTransaction;

    public SaleTransaction getSaleTransaction() {
        return saleTransaction;
    }
}
