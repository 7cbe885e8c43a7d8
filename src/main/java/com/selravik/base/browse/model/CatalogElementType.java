/*
 * Lists the catalog element kinds and parses free-text type names into them.
 */
package com.selravik.base.browse.model;

import java.util.Locale;

public enum CatalogElementType {
    TOP_CATEGORY, SUB_CATEGORY_CONTAINER, SUB_CATEGORY, CHAPTER, CATEGORY_SYSTEM, CATEGORY_SYSTEM_CHAPTER, SERIES, COLLECTION, GENERIC_PRODUCT, SPR, ART;
    /**
     * "sub category" becomes SUB_CATEGORY; the fixed US locale keeps upper-casing independent of
     * device settings, and a name with no matching constant makes valueOf throw
     * IllegalArgumentException.
     */
    public static CatalogElementType getType(String type) {
        return CatalogElementType.valueOf(type.replace(" ", "_").toUpperCase(Locale.US));
    }
}
