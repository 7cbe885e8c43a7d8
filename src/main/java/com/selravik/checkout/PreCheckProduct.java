/*
 * Turns the server's availability string into one of three int codes and exposes the list of
 * checked products.
 */
package com.selravik.checkout;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreCheckProduct extends MCommBaseResponse {
    public static final int ALL = 1111;
    public static final int NONE = 2222;
    public static final int PARTIAL = 3333;

    @SerializedName("availabilityStatus")
    private String availabilityStatus;
    @SerializedName("products")
    private List<CheckProduct> products;

    /**
     * Matches case-insensitively. For example, "partial" returns PARTIAL (3333). Null, empty or
     * any unrecognised text all return ALL, so callers never get a fourth value.
     */
    public int getAvailabilityStatus() {
        int status;
        if (TextUtils.isEmpty(availabilityStatus) || "ALL".equalsIgnoreCase(availabilityStatus)) {
            status = ALL;
        } else if ("NONE".equalsIgnoreCase(availabilityStatus)) {
            status = NONE;
        } else if ("PARTIAL".equalsIgnoreCase(availabilityStatus)) {
            status = PARTIAL;
        } else {
            status = ALL;
        }

        return status;
    }

    public List<CheckProduct> getProducts() {
        return products;
    }



    public void setProducts(List<CheckProduct> pProducts) {
        this.products = pProducts;
    }
}
