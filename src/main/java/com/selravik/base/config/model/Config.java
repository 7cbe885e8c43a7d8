/*
 * App configuration response holding the country list from the key "country" and a last-update
 * time. As a Persistable it always reports the fixed id "APP_CONFIG", so every instance has the
 * same id.
 */
package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.Persistable;

import java.util.List;

public class Config extends BaseResponse implements Persistable{
    public List<Country> getCountry() {
        return mCountries;
    }

    @Override
    public String getId() {
        return "APP_CONFIG";
    }

    /**
     * Stays 0 until setLastUpdatedTime is called.
     */
    private long mLastUpdatedTime;

    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        mLastUpdatedTime = lastUpdatedTime;
    }

    @SerializedName("country")
    private List<Country> mCountries;


}
