/*
 * Serializable Gson wrapper for one KsaShoppingBagItemList under the JSON key
 * "ShoppingBagItemList". The JSON therefore nests ShoppingBagItemList, then ShoppingBagItem, then
 * the items.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KsaShoppingListModel implements Serializable {
	
	@SerializedName("ShoppingBagItemList")
	private KsaShoppingBagItemList ShoppingBagItemList;

	/**
	 * @return the shoppingBagItemList
	 */
	public KsaShoppingBagItemList getShoppingBagItemList() {
		return ShoppingBagItemList;
	}

	/**
	 * @param shoppingBagItemList the shoppingBagItemList to set
	 */
	public void setShoppingBagItemList(KsaShoppingBagItemList shoppingBagItemList) {
		ShoppingBagItemList = shoppingBagItemList;
	}
}
