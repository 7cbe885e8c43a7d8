/*
 * Wraps one wishlist bag, mapping the key "ShoppingBagRefList" to a single ShoppingBagRefWishlist
 * rather than the list form ShoppingBags uses for that key. viewType has no annotation, so Gson
 * uses the key "viewType", and it is 0 unless set.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

import java.io.Serializable;

public class ShoppingLists implements Serializable,Persistable {

    @SerializedName("ShoppingBagRefList")
    private ShoppingBagRefWishlist mShoppingBagRefList;
    private int viewType;

    @Override
    public String getId() {
        return ShoppingLists.class.getSimpleName();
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
