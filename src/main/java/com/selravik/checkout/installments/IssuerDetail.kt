package com.selravik.checkout.installments

import com.google.gson.annotations.SerializedName
import com.selravik.checkout.phase2.model.Bin

/**
 * One card issuer's installment offer: the bins (first digits of the card numbers) it covers, its
 * plans, and its texts in English and Arabic.
 */
class IssuerDetail {
    @SerializedName("issuerCode")
    var issuerCode: String? = null

    @SerializedName("formula")
    var formula: String? = null

    @SerializedName("bins")
    var bins: List<Bin>? = null

    @SerializedName("planDetails")
    var planDetails: List<PlanDetail>? = null

    @SerializedName("processingFeesMessageEn")
    var processingFeesMessageEn: String? = null

    @SerializedName("processingFeesMessageAr")
    var processingFeesMessageAr: String? = null

    @SerializedName("termsAndConditionEn")
    var termsAndConditionEn: String? = null

    @SerializedName("termsAndConditionAr")
    var termsAndConditionAr: String? = null
}
