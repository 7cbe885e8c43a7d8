/*
 * Wraps the JSON array under the key StoreContactMethod as a list of StoreContactMethod entries.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoreContactMethodList implements Serializable {

	private static final long serialVersionUID = -7040144894279450318L;
	@SerializedName("StoreContactMethod")
	private List<StoreContactMethod> mStoreContactMethods;

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it show up here.
	 */
	public List<StoreContactMethod> getStoreContactMethod() {
		return mStoreContactMethods;
	}

	@Override
	public String toString() {
		return "StoreContactMethodList [mStoreContactMethod=" + mStoreContactMethods + "]";
	}
}
