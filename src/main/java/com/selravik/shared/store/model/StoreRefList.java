/*
 * Holds the StoreRef entries found under the JSON key StoreRef; StoreCacheInfo sorts these entries
 * and stores them back here.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreRefList implements Serializable {

	private static final long serialVersionUID = -5527720046923479427L;
	@SerializedName("StoreRef")
	private ArrayList<StoreRef> mStoreRef;

	public ArrayList<StoreRef> getStoreRef() {
		return mStoreRef;
	}

	/**
	 * Copies the argument into a new ArrayList, so later edits to the caller's list don't reach
	 * this one; a null argument throws NullPointerException.
	 */
	public void setStoreRef(List<StoreRef> mStoreRef) {
		this.mStoreRef = new ArrayList<StoreRef>(mStoreRef);
	}

	@Override
	public String toString() {
		return "StoreRefList [mStoreRef=" + mStoreRef + "]";
	}

}
