/*
 * Persistable response that lists shopping bags and whether a bag was created. Its id is the fixed
 * simple class name, so every instance shares one id.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiWishListNewResponse implements Serializable, Persistable {
	
	@Override
	public String getId() {
		return MultiWishListNewResponse.class.getSimpleName();
	}
	
	public ArrayList<ShoppingBag> getBags() {
		return bags;
	}

	public void setBags(ArrayList<ShoppingBag> bags) {
		this.bags = bags;
	}
	
	
	/**
	 * Starts as an empty list, so a payload without "bags" gives an empty list rather than null.
	 * setBags replaces the reference with whatever it is given.
	 */
	@SerializedName("bags")
	private ArrayList<ShoppingBag> bags=new ArrayList<ShoppingBag>();
	
	@SerializedName("isBagCreated")
	private boolean isBagCreated;

	

	/**
	 * @return the isBagCreated
	 */
	public boolean isBagCreated() {
		return isBagCreated;
	}

	/**
	 * @param isBagCreated the isBagCreated to set
	 */
	public void setBagCreated(boolean isBagCreated) {
		this.isBagCreated = isBagCreated;
	}

	
	
	
}
