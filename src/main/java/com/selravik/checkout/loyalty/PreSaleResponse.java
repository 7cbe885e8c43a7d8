/*
 * Wraps one PreSaleTransaction that Gson reads from the preSaleTransaction JSON key, on top of the
 * MCommBaseResponse fields.
 */
package com.selravik.checkout.loyalty;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.MCommBaseResponse;

public class PreSaleResponse extends MCommBaseResponse {

    @SerializedName("preSaleTransaction")
    private PreSaleTransaction preSaleTransaction;

    public PreSaleTransaction getPreSaleTransaction() {
        return preSaleTransaction;
    }
}
