/*
 * Cache settings: whether to clear the catalog and a last-updated time.
 */
package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

public class CatalogCache {
    public boolean isClearCatalog() {
        return mClearCatalog;
    }

    /**
     * The initializer runs in the default constructor, so the flag stays false when "clearCatalog"
     * is missing.
     */
    @SerializedName("clearCatalog")
    private boolean mClearCatalog = false;
    /**
     * A boxed Long, so the getter returns null when no value was set, and unboxing that null into
     * a long throws NullPointerException.
     */
    private Long lastUpdatedTime;

    public Long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

}
