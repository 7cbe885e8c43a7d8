/*
 * Groups one section's item list, read from the unannotated JSON key "ShoppingBagItemList";
 * ShoppingBags returns the items of the first section that has such a list.
 */
package com.selravik.shared.cart.model;

import com.selravik.network.util.Persistable;

public class ShoppingBagSection implements Persistable {
    private ShoppingBagItemList ShoppingBagItemList;

    @Override
    public String getId() {
        return ShoppingBagSection.class.getSimpleName();
    }

    public ShoppingBagItemList getShoppingBagItemList() {
        return ShoppingBagItemList;
    }

    public void setShoppingBagItemList(ShoppingBagItemList shoppingBagItemList) {
        this.ShoppingBagItemList = shoppingBagItemList;
    }

}
