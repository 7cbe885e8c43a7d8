/*
 * Pairs one Store with a list of StoreInfo entries, read from the JSON keys Store and info; only
 * the Store has a setter.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoreInformation implements Serializable {

	private static final long serialVersionUID = 8205550175274317978L;
	@SerializedName("Store")
	private Store mStore;
	@SerializedName("info")
	private List<StoreInfo> mStoreInfo;

	public Store getStore() {
		return mStore;
	}

	/**
	 * Returns the held list itself, not a copy.
	 */
	public List<StoreInfo> getStoreInfo() {
		return mStoreInfo;
	}

	public void setStore(Store mStore) {
		this.mStore = mStore;
	}

	@Override
	public String toString() {
		return "StoreInformation [mStore=" + mStore + ", mStoreInfo=" + mStoreInfo + "]";
	}

}
