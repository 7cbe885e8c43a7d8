/*
 * Request body for creating an order, naming the bag, its type, the cart items and the store,
 * mapped to JSON keys by the Gson annotations.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateOrderInputModel {
    @SerializedName("bagId")
    private String bagId;

    /**
     * Defaults to ONLINESHOPPINGCART on every new instance, so the request carries that type
     * unless setBagType replaces it.
     */
    @SerializedName("bagType")
    private String bagType = "ONLINESHOPPINGCART";

    @SerializedName("shoppingBagItemList")
    private List<CheckoutCartItem> shoppingBagItemList;

    @SerializedName("storeId")
    private String storeId;

    public String getBagId() {
        return bagId;
    }

    public String getBagType() {
        return bagType;
    }

    public List<CheckoutCartItem> getShoppingBagItemList() {
        return shoppingBagItemList;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setBagId(String bagId) {
        this.bagId = bagId;
    }

    public void setBagType(String bagType) {
        this.bagType = bagType;
    }

    public void setShoppingBagItemList(List<CheckoutCartItem> shoppingBagItemList) {
        this.shoppingBagItemList = shoppingBagItemList;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
