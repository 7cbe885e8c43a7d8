/*
 * Response that adds a list of order history entries, read from the JSON key orders, to the fields
 * inherited from MCommBaseResponse.
 */
package com.mivenix.ots.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.MCommBaseResponse;

import java.util.List;

public class OrderHistoryResponse extends MCommBaseResponse {

    @SerializedName("orders")
    private List<OrderHistory> orders;

    public List<OrderHistory> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderHistory> orders) {
        this.orders = orders;
    }
}
