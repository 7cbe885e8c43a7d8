/*
 * Gson-mapped user profile extending MCommBaseResponse, with addresses, contact details, a numeric
 * id, three PreferredOptions references and an encrypted saved-cards string; every field starts
 * null.
 */
package com.selravik.checkout.phase2.model

import com.google.gson.annotations.SerializedName
import com.selravik.checkout.UserAddress

class UserProfileResponse : MCommBaseResponse() {
    /**
     * Only this field and encryptedSavedCards are var; Gson still fills the vals through
     * reflection.
     */
    @SerializedName("addresses")
    var userAddress: List<UserAddress>? = null

    @SerializedName("email")
    val email: String? = null

    @SerializedName("id")
    val id: Int? = null

    @SerializedName("mobile")
    val mobile: String? = null

    @SerializedName("preferredBillingAddress")
    val preferredBillingAddress: PreferredOptions? = null

    @SerializedName("preferredPaymentOptions")
    val preferredPaymentOptions: PreferredOptions? = null

    @SerializedName("preferredShippingAddress")
    val preferredShippingAddress: PreferredOptions? = null

    @SerializedName("encryptedSavedCards")
    var encryptedSavedCards: String? = null
}
