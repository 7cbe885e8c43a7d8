/*
 * A Gson response that adds the per-product stock availability list to the fields inherited from
 * MCommBaseResponse.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockCheckApiResponse extends MCommBaseResponse {

    @SerializedName("stockAvailability")
    private List<Product> stockAvailability;

    public List<Product> getStockAvailability() {
        return stockAvailability;
    }
}
