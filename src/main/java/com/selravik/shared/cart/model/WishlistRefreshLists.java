/*
 * Has the same shape as ShoppingLists: one wishlist bag under the JSON key "ShoppingBagRefList"
 * plus a viewType that defaults to 0. Only the class name, returned by getId, tells the two apart.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

import java.io.Serializable;

public class WishlistRefreshLists implements Serializable,Persistable {

    @SerializedName("ShoppingBagRefList")
    private ShoppingBagRefWishlist mShoppingBagRefList;
    private int viewType;

    @Override
    public String getId() {
        return WishlistRefreshLists.class.getSimpleName();
    }

    public int getViewType() {
        return viewType;
    }

    public ShoppingBagRefWishlist getmShoppingBagRefList() {
        return mShoppingBagRefList;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setmShoppingBagRefList(ShoppingBagRefWishlist mShoppingBagRefList) {
        this.mShoppingBagRefList = mShoppingBagRefList;
    }

}
