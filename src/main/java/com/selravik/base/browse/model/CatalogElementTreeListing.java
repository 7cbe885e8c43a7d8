/*
 * Holds one catalog element tree response with its locale context, class-unit key and relation
 * list. Nothing in this class assigns the fields, so each getter returns null unless the field is
 * set from outside.
 */
package com.selravik.base.browse.model;

import com.selravik.network.util.BaseResponse;

public class CatalogElementTreeListing extends BaseResponse {

    public CatalogElementRelationList getCatalogElementRelationList() {
        return mCatalogElementRelationList;
    }

    public CatalogElementTree getCatalogElementTree() {
        return mCatalogElementTree;
    }

    public ClassUnitKey getClassUnitKey() {
        return mClassUnitKey;
    }

    public GlobalisationContext getGlobalisationContext() {
        return mGlobalisationContext;
    }

    @Override
    public String toString() {
        // The relation list is left out here, so logged output of this object never shows it.
        return "CatalogElementTreeListing [mGlobalisationContext=" + mGlobalisationContext + ", mClassUnitKey=" + mClassUnitKey
                + ", mCatalogElementTree=" + mCatalogElementTree + "]";
    }

    private GlobalisationContext mGlobalisationContext;
    private ClassUnitKey mClassUnitKey;
    private CatalogElementRelationList mCatalogElementRelationList;
    private CatalogElementTree mCatalogElementTree;

}
