package com.selravik.checkout.installments

import com.google.gson.annotations.SerializedName

/**
 * One installment plan of an issuer: the purchase range it covers (both bounds inclusive), the
 * number of installments and its fees.
 */
class PlanDetail {
    @SerializedName("planCode")
    var planCode: String? = null

    @SerializedName("minimumAmount")
    var minimumAmount: Double = 0.0

    @SerializedName("maximumAmount")
    var maximumAmount: Double = 0.0

    @SerializedName("numberOfInstallment")
    var numberOfInstallment: Int = 0

    @SerializedName("feesAmount")
    var feesAmount: Double = 0.0

    @SerializedName("feesType")
    var feesType: String? = null

    @SerializedName("feeDisplayValue")
    var feeDisplayValue: Float = 0f
}
