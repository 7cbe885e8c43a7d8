/*
 * Holds the list of bags found under the JSON key "ShoppingBagRef"; ShoppingBags walks this list
 * in order to find a bag id and its items.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Cart data from server
 */

public class ShoppingBagRefList implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("ShoppingBagRef")
    private List<ShoppingBagRef> ShoppingBagRef;

    public List<ShoppingBagRef> getShoppingBagRef() {
        return ShoppingBagRef;
    }

    public void setShoppingBagRef(List<ShoppingBagRef> shoppingBagRef) {
        ShoppingBagRef = shoppingBagRef;
    }

}
