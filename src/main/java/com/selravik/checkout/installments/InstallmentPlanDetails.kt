package com.selravik.checkout.installments

/**
 * The plans one issuer offers for one purchase, with the issuer's texts.
 */
class InstallmentPlanDetails {
    var installmentPlanList: List<InstallmentPlan>? = null
    var formula: String? = null
    var issuerCode: String? = null
    var isProcessingFeesMessageEn: String? = null
    var isProcessingFeesMessageAr: String? = null
    var termsAndConditionEn: String? = null
    var termsAndConditionAr: String? = null
}
