package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

import java.util.List;

/**
 * Response carrying a list of shopping bag items.
 * 
 * 
 */
public class NonRetailItemCommunication extends BaseResponse {

    /**
     * The shopping bag items.
     **/
    @SerializedName("ShoppingBagItem")
    private List<ShoppingBagItem> mShoppingBagItem;

    /**
     * Gets the ShoppingBag items.
     * 
     * @return the ShoppingBag items
     */
    public List<ShoppingBagItem> getShoppingBagItem() {
        // Null when the "ShoppingBagItem" key is absent.
        return mShoppingBagItem;
    }

}
