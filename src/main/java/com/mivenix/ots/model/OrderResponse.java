/*
 * Response holding a single Order parsed from the JSON key order, alongside the inherited base
 * response fields.
 */
package com.mivenix.ots.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.Order;

public class OrderResponse extends MCommBaseResponse {

    @SerializedName("order")
    private Order order;

    public Order getOrder() {
        return order;
    }

}
