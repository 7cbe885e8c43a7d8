/*
 * Top-level catalog response. Gson fills catalogElementList from the catalogElementList key, while
 * the country code, language code and last-updated time have no JSON mapping and are set only
 * through their setters. The class is Serializable, so this class's own fields, those three
 * included, are kept when an instance is serialized.
 */
package com.selravik.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class CatalogBaseResponse extends BaseResponse implements Serializable {

    @Expose
    @SerializedName("catalogElementList")
    private List<CatalogElementList> catalogElementList = null;

    private String mCountryCode;

    private String mLanguageCode;

    /**
     * Stays 0 until setLastUpdatedTime is called.
     */
    private long mLastUpdatedTime;

    public List<CatalogElementList> getCatalogElementList() {
        return catalogElementList;
    }
    public String getCountryCode() {
        return mCountryCode;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }
    public long getLastUpdatedTime(){
        return mLastUpdatedTime;
    }
    public void setCatalogElementList(List<CatalogElementList> catalogElementList) {
        this.catalogElementList = catalogElementList;
    }

    public void setCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    public void setLanguageCode(String mLanguageCode) {
        this.mLanguageCode = mLanguageCode;
    }

    public void setLastUpdatedTime(long mLastUpdatedTime) {
        this.mLastUpdatedTime = mLastUpdatedTime;
    }

}
