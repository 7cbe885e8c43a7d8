/*
 * Response type that adds one Gson-mapped list of RetailItemCommunication entries, read from the
 * retailItemCommList key, to what BaseResponse carries.
 */
package com.selravik.shared.browse.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.network.util.BaseResponse;

import java.util.List;

public class RetailItemComListing extends BaseResponse{

	/**
	 * Stays null when the key is absent from the JSON, so check it before iterating.
	 */
	@SerializedName("retailItemCommList")
	private List<RetailItemCommunication> mRetailItemCommList;
	


	public List<RetailItemCommunication> getmRetailItemCommList() {
		return mRetailItemCommList;
	}

	public void setmRetailItemCommList(
			List<RetailItemCommunication> mRetailItemCommList) {
		this.mRetailItemCommList = mRetailItemCommList;
	}

}
