/*
 * Gson wrapper that holds a list of KsaCartServiceShoppingBagItem entries under the JSON key
 * "ShoppingBagItem".
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KsaShoppingBagItemList {
	
	@SerializedName("ShoppingBagItem")
private List<KsaCartServiceShoppingBagItem> ShoppingBagItem;

/**
 * @return the shoppingBagItem
 */
public List<KsaCartServiceShoppingBagItem> getShoppingBagItem() {
	return ShoppingBagItem;
}

/**
 * @param shoppingBagItem the shoppingBagItem to set
 */
public void setShoppingBagItem(List<KsaCartServiceShoppingBagItem> shoppingBagItem) {
	ShoppingBagItem = shoppingBagItem;
}
/**
 * Keeps the caller's list by reference, so later changes to that list show through the getter.
 */
public KsaShoppingBagItemList(List<KsaCartServiceShoppingBagItem> shoppingBagItem) {
	super();
	ShoppingBagItem = shoppingBagItem;
}

/**
 * Leaves the list null until setShoppingBagItem is called or Gson fills it.
 */
public KsaShoppingBagItemList() {
	super();
}
}
