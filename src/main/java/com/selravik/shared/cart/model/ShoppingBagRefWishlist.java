/*
 * Holds a single bag under the JSON key "ShoppingBagRef", where ShoppingBagRefList holds a list
 * under that key; ShoppingLists and WishlistRefreshLists use this single-bag form.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

/**
 * List of Wishlist from server
 */
public class ShoppingBagRefWishlist implements Persistable {

    private static final long serialVersionUID = 1L;

    @SerializedName("ShoppingBagRef")
    private ShoppingBagRef ShoppingBagRef;

    @Override
    public String getId() {
        return ShoppingBagRefWishlist.class.getSimpleName();
    }

    public ShoppingBagRef getShoppingBagRef() {
        return ShoppingBagRef;
    }

    public void setShoppingBagRef(ShoppingBagRef shoppingBagRef) {
        ShoppingBagRef = shoppingBagRef;
    }
}
