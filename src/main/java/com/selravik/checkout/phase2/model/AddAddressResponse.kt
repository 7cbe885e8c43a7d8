/*
 * Extends MCommBaseResponse with an addressId parsed by Gson, which starts as an empty string.
 */
package com.selravik.checkout.phase2.model

import com.google.gson.annotations.SerializedName

class AddAddressResponse : MCommBaseResponse() {
    @SerializedName("addressId")
    var addressId: String? = ""
}
