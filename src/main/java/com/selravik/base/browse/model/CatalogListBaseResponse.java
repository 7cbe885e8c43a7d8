/*
 * Response carrying the top-level catalog listings read from the "catalogList" key, plus country,
 * language and last-update time. Unlike the list, these three have setters, so a caller can stamp
 * a parsed response with its locale and time.
 */
package com.selravik.base.browse.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

import java.util.List;

public class CatalogListBaseResponse extends BaseResponse {
    /**
     * The JSON key differs from the field name, so the annotation value, not the field name,
     * decides what gets parsed.
     */
    @SerializedName("catalogList")
    private List<CatalogTopElementListing> mCatalogList;
    private String mCountryCode;
    private String mLanguageCode;
    /**
     * Stays 0 until setLastUpdatedTime is called.
     */
    private long mLastUpdatedTime;


    public List<CatalogTopElementListing> getCatalogList() {
        return mCatalogList;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setLanguageCode(String languageCode) {
        mLanguageCode = languageCode;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        mLastUpdatedTime = lastUpdatedTime;
    }
}
