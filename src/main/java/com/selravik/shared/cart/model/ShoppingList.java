/*
 * Builds the request body for a shopping list under the keys "user", "bagId" and "shoppingList".
 * The section nests its items under "ShoppingBagItemList". The one-argument constructor leaves the
 * user and bag id null, so a caller sets them before sending if the body needs them.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;

public class ShoppingList {
    @SerializedName("user")
    private String userId;

    @SerializedName("bagId")
    private String bagId;

    @SerializedName("shoppingList")
    private ShoppingBagSection mShoppingList;

    public ShoppingList(ShoppingBagSection section) {
        mShoppingList = section;
    }

    public ShoppingList(String userId, String bagId, ShoppingBagSection section) {
        this.userId = userId;
        this.bagId = bagId;
        this.mShoppingList = section;
    }


    public String getBagId() {
        return bagId;
    }

    public ShoppingBagSection getShoppingList() {
        return mShoppingList;
    }

    public String getUserId() {
        return userId;
    }

    public void setBagId(String bagId) {
        this.bagId = bagId;
    }

    public void setShoppingList(ShoppingBagSection section) {
        mShoppingList = section;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
