/*
 * Response type that adds a CatalogTopElementListing, read from the CatalogTopElementListing JSON
 * key, to BaseResponse. It has a getter but no setter, so only deserialization fills the field.
 */
package com.selravik.shared.browse.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.browse.model.CatalogTopElementListing;
import com.selravik.network.util.BaseResponse;

public class TopLevelCategory extends BaseResponse {

	@SerializedName("CatalogTopElementListing")
	private CatalogTopElementListing mCatalogTopElementListing;

	public CatalogTopElementListing getCatalogTopElementListing() {
		return mCatalogTopElementListing;
	}

	/**
	 * Prints only this class's own field, not what BaseResponse holds.
	 */
	@Override
	public String toString() {
		return "TopLevelCategory [mCatalogTopElementListing="
				+ mCatalogTopElementListing + "]";
	}

}
