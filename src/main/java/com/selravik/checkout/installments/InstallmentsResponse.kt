package com.selravik.checkout.installments

import com.google.gson.annotations.SerializedName
import com.selravik.checkout.MCommBaseResponse

/**
 * The installment offer of the card issuers: per issuer the card bins it covers and its plans.
 */
class InstallmentsResponse : MCommBaseResponse() {
    @SerializedName("installmentDetail")
    var installmentDetail: InstallmentDetail? = null
}

class InstallmentDetail {
    @SerializedName("issuerDetail")
    var issuerDetail: List<IssuerDetail>? = null
}
