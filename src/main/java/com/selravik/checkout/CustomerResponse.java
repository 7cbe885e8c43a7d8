package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the customer-IP lookup service: the public IP address the request came from.
 */
public class CustomerResponse extends MCommBaseResponse {

    @SerializedName("ip")
    private String ip;

    public String getIp() {
        return ip;
    }
}
