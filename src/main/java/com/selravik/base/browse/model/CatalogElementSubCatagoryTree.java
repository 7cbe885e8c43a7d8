/*
 * Serializable wrapper that Gson fills from the CatalogElementTree key. It holds one
 * CatalogElementTree, returned by getmCatalogElementree.
 */
package com.selravik.base.browse.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CatalogElementSubCatagoryTree implements Serializable {

	private static final long serialVersionUID = -2545320550039306654L;

	@SerializedName("CatalogElementTree")
    private CatalogElementTree mCatalogElementree;

    public  CatalogElementTree getmCatalogElementree() {
        return mCatalogElementree;
    }
}
