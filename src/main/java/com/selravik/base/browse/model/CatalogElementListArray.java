/*
 * Gson wrapper that reads the array under the CatalogElement key into a list of CatalogElement
 * objects and exposes it through a single getter.
 */
package com.selravik.base.browse.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatalogElementListArray {

	@SerializedName("CatalogElement")
	private List<CatalogElement> mCatalogElementList;

	public List<CatalogElement> getCatalogElementList(){
		return mCatalogElementList;
	}

	@Override
	public String toString() {
		return "CatalogElementListArray [mCatalogElementList=" + mCatalogElementList + "]";
	}
}
