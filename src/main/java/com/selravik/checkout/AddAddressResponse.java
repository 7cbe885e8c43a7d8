/*
 * Holds the address id that Gson reads from the "addressId" key, alongside MCommBaseResponse's
 * fields.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

public class AddAddressResponse extends MCommBaseResponse {

    @SerializedName("addressId")
    private String mAddressId;

    public String getAddressId() {
        return mAddressId;
    }
}
