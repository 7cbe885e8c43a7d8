/*
 * Persistable response that holds shopping lists and a bag-created flag from JSON, plus a
 * last-updated time. Its id is the fixed simple class name.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiWishListResponse implements Serializable, Persistable {
	
	/* (non-Javadoc)
	 * @see com.selravik.network.util.Persistable#getId()
	 */
	@Override
	public String getId() {
		return MultiWishListResponse.class.getSimpleName();
	}

	@SerializedName("isBagCreated")
	private boolean isBagCreated;

	/**
	 * Filled from "shoppingLists". It stays null when the key is absent, since there is no
	 * initializer.
	 */
	@SerializedName("shoppingLists")
	private ArrayList<ShoppingLists> mShoppingLists;

	public ArrayList<ShoppingLists> getmShoppingLists() {
		return mShoppingLists;
	}

	public void setmShoppingLists(ArrayList<ShoppingLists> mShoppingLists) {
		this.mShoppingLists = mShoppingLists;
	}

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
	
	/**
	 * Has no SerializedName, so Gson maps it under its field name. It stays 0 until
	 * setLastUpdatedTime is called or a payload carries that key.
	 */
	private long mLastUpdatedTime;

	public long getLastUpdatedTime() {
		return mLastUpdatedTime;
	}

	public void setLastUpdatedTime(long lastUpdatedTime) {
		this.mLastUpdatedTime = lastUpdatedTime;
	}
}
