/*
 * One top-level catalog entry: the catalog, its locale context, class-unit key and element list,
 * each bound to a capitalised JSON key by @SerializedName. Only the catalog has a setter, so it
 * alone can be replaced after parsing.
 */
package com.selravik.base.browse.model;

import com.google.gson.annotations.SerializedName;

public class CatalogTopElementListing {

    public Catalog getCatalog() {
        return mCatalog;
    }

    public CatalogElementListArray getCatalogElementListNew() {
        return mCatalogElementListNew;
    }

    public ClassUnitKey getClassUnitKey() {
        return mClassUnitKey;
    }

    public GlobalisationContext getGlobalisationContext() {
        return mGlobalisationContext;
    }

    public void setCatalog(Catalog catalog) {
        mCatalog=catalog;
    }

    @Override
    public String toString() {
        return "CatalogTopElementListing [mCatalog=" + mCatalog + ", mGlobalisationContext=" + mGlobalisationContext
                + ", mClassUnitKey=" + mClassUnitKey + ", mCatalogElementListNew=" + mCatalogElementListNew + "]";
    }

    @SerializedName("Catalog")
    private Catalog mCatalog;
    @SerializedName("GlobalisationContext")
    private GlobalisationContext mGlobalisationContext;
    @SerializedName("ClassUnitKey")
    private ClassUnitKey mClassUnitKey;
    /**
     * The JSON key "CatalogElementList" lands in a field whose getter is getCatalogElementListNew.
     */
    @SerializedName("CatalogElementList")
    private CatalogElementListArray mCatalogElementListNew;


}
