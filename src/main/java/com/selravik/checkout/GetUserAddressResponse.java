/*
 * Base response carrying a list of user addresses, mapped from the addresses JSON key and returned
 * by getAddressList.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUserAddressResponse extends MCommBaseResponse {

    @SerializedName("addresses")
    private List<UserAddress> mAddresses;

    public List<UserAddress> getAddressList() {
        return mAddresses;
    }
}
