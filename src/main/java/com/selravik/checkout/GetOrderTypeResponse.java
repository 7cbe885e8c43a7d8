/*
 * Base response extended with the order type string read from the orderType JSON key.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

public class GetOrderTypeResponse extends MCommBaseResponse{

    @SerializedName("orderType")
    private String orderType;

    public String getOrderType() {
        return orderType;
    }
}
