/*
 * Wraps the list of payment options and bank campaigns returned by the server. It also keeps a
 * local timestamp, mLastUpdatedTime, which a caller sets through setLastUpdatedTime.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentOptionResponse extends MCommBaseResponse {
    @SerializedName("paymentOptions")
    private List<PaymentOption> paymentOptions;

    @SerializedName("bankCampaigns")
    private List<BankCampaigns> bankCampaigns;

    //Last updated time of the payment option response
    private long mLastUpdatedTime;

    public List<PaymentOption> getPaymentOptions() {
        return paymentOptions;
    }

    public void setPaymentOptions(List<PaymentOption> pPaymentOptions) {
        this.paymentOptions = pPaymentOptions;
    }

    /**
     * @return mLastUpdatedTime
     */
    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    /**
     * @param pLastUpdatedTime Set last updated time
     */
    public void setLastUpdatedTime(long pLastUpdatedTime) {
        this.mLastUpdatedTime = pLastUpdatedTime;
    }

    public List<BankCampaigns> getBankCampaigns() {
        return bankCampaigns;
    }

    public void setBankCampaigns(List<BankCampaigns> pBankCampaigns) {
        this.bankCampaigns = pBankCampaigns;
    }
}
