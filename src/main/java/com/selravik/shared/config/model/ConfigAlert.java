/*
 * Holds a config alert parsed from JSON through Gson: a status flag, a version string, a list of
 * alert details and a last-updated time. Status and version can be changed after parsing.
 */
package com.selravik.shared.config.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.config.model.AlertDetails;

import java.util.List;

public class ConfigAlert  {


    @SerializedName("status")
    private boolean mStatus = false;


    @SerializedName("version")
    private String mVersion;

    @SerializedName("alertdetails")
    private List<AlertDetails> mAlertDetails;

    /**
     * A missing lastUpdatedTime leaves the Long null, and that is reported as 0 instead of failing
     * on unboxing.
     */
    public long getLastUpdatedTime() {
        return lastUpdatedTime == null ? 0 : lastUpdatedTime;
    }

    @SerializedName("lastUpdatedTime")
    private Long lastUpdatedTime;



    public List<AlertDetails> getAlertDetails() {
        return mAlertDetails;
    }


    public String getVersion() {
        return mVersion;
    }

    public boolean isStatus() {
        return mStatus;
    }

    public void setStatus(boolean status) {
        mStatus = status;
    }

    public void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }
}
