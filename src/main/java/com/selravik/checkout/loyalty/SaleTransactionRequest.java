/*
 * Extends GetPreSaleTransaction with two more request fields: the redeemed items as a Redeamed
 * under "redeem", and an external reference id under "externalReferenceId". Both are set and read
 * through plain accessors.
 */
package com.selravik.checkout.loyalty;

import com.google.gson.annotations.SerializedName;

public class SaleTransactionRequest extends GetPreSaleTransaction {

    @SerializedName("redeem")
    private Redeamed redeem;

    @SerializedName("externalReferenceId")
    private String externalReferenceId;

    public String getExternalReferenceId() {
        return externalReferenceId;
    }

    public void setExternalReferenceId(String externalReferenceId) {
        this.externalReferenceId = externalReferenceId;
    }

    public Redeamed getRedeem() {
        return redeem;
    }

    public void setRedeem(Redeamed redeem) {
        this.redeem = redeem;
    }
}
