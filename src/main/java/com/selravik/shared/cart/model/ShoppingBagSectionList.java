/*
 * Holds a bag's sections from the key "ShoppingBagSection" or "shoppingBagSection"; with no
 * setter, only Gson fills it, and it is null when neither key is present.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

import java.util.List;

public class ShoppingBagSectionList implements Persistable {
    @SerializedName(value = "ShoppingBagSection", alternate = {"shoppingBagSection"})
    private List<ShoppingBagSection> ShoppingBagSection;

    @Override
    public String getId() {
        return ShoppingBagSectionList.class.getSimpleName();
    }

    public List<ShoppingBagSection> getShoppingBagSection() {
        return ShoppingBagSection;
    }

}
