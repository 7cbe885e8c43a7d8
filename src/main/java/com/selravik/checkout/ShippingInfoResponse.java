/*
 * Carries the products, offers and shipping methods returned for a shipping-info request. Each
 * list is exposed as Gson filled it. Products and shipping methods can be replaced through
 * setters, but offers have no setter, so only deserialization fills them.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *Shipping Info detail response model class
 */

public class ShippingInfoResponse extends MCommBaseResponse {

    /* A Gson annotation for products key*/
    @SerializedName("products")
    private List<Product> products;

    /**
     * The JSON key "offers" fills the field mOffers, which is read through getOffers.
     */
    @SerializedName("offers")
    private List<Offers> mOffers;

    @SerializedName("shippingMethod")
    private List<ShippingMethod> shippingMethod;

    public List<Offers> getOffers() {
        return mOffers;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<ShippingMethod> getShippingMethod() {
        return shippingMethod;
    }

    public void setProducts(List<Product> pProducts) {
        this.products = pProducts;
    }

    public void setShippingMethod(List<ShippingMethod> pShippingMethod) {
        this.shippingMethod = pShippingMethod;
    }

}
