/*
 * A response type that adds, to whatever BaseResponse carries, the StoreRefList read from the JSON
 * key StoreRefList; StoreCacheInfo reads this list and re-sorts it.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

public class StoreList extends BaseResponse {
	@SerializedName("StoreRefList")
	private StoreRefList storeRefList;

	public StoreRefList getStoreRefList() {
		return storeRefList;
	}

	public void setStoreRefList(StoreRefList storeRefList) {
		this.storeRefList = storeRefList;
	}

	@Override
	public String toString() {
		return "StoreList [mStoreRefList=" + storeRefList + "]";
	}

}
