/*
 * Gson model that wraps one ShoppingBag under the JSON key "ShoppingBag". As a Persistable, its id
 * is the fixed simple class name, so every instance shares one id.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

public class BagDetail implements Persistable {
	
	@Override
	public String getId() {
		return BagDetail.class.getSimpleName();
	}
    
    @SerializedName("ShoppingBag")
    private ShoppingBag ShoppingBag;

	/**
	 * @return the shoppingBag
	 */
	public ShoppingBag getShoppingBag() {
		return ShoppingBag;
	}

	/**
	 * @param shoppingBag the shoppingBag to set
	 */
	public void setShoppingBag(ShoppingBag shoppingBag) {
		ShoppingBag = shoppingBag;
	}
	
	
}
