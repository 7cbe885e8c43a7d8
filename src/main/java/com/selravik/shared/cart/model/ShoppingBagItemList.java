/*
 * Wraps the list of cart items for one bag section, accepting the JSON key "ShoppingBagItem" or
 * "shoppingBagItem"; ShoppingBags hands this list back directly as the bag's items.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

import java.util.List;

public class ShoppingBagItemList implements Persistable {
    /**
     * Gson accepts either spelling; if a response holds both keys, the one read last wins.
     */
    @SerializedName(value = "ShoppingBagItem", alternate = {"shoppingBagItem"})
    private List<ShoppingBagItem> ShoppingBagItem;

    @Override
    public String getId() {
        return ShoppingBagItemList.class.getSimpleName();
    }

    public List<ShoppingBagItem> getShoppingBagItem() {
        return ShoppingBagItem;
    }

    public void setShoppingBagItem(List<ShoppingBagItem> mShoppingBagItem) {
        this.ShoppingBagItem = mShoppingBagItem;
    }

}
