/*
 * Read-only response model holding a catalog list, its locale context and class-unit key; no
 * member assigns the fields.
 */
package com.selravik.base.browse.model;

import com.selravik.network.util.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CatalogListing  extends BaseResponse{
    public List<Catalog> getCatalogList() {
        return mCatalogList;
    }

    public ClassUnitKey getClassUnitKey() {
        return mClassUnitKey;
    }

    public GlobalisationContext getGlobalisationContext() {
        return mGlobalisationContext;
    }

    @Override
    public String toString() {
        return "CatalogListing [mGlobalisationContext=" + mGlobalisationContext + ", mClassUnitKey=" + mClassUnitKey
                + ", mCatalogList=" + mCatalogList + "]";
    }

    private GlobalisationContext mGlobalisationContext;
    private ClassUnitKey mClassUnitKey;
    /**
     * Declared as ArrayList but handed out as List; getCatalogList returns this field itself, so
     * changes to the returned list change this response.
     */
    private ArrayList<Catalog> mCatalogList;
}
