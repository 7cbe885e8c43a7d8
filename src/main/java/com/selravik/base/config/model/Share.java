/*
 * Gson-mapped share setting holding a status flag from "status" and a link from "link", with
 * getters and setters for both.
 */
package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Share implements Serializable {
    
    /**
     * A boolean with no initializer, so this is false when the JSON has no "status".
     */
    @SerializedName("status")
    private boolean mStatus;
    
    @SerializedName("link")
    private String mLink;
    
    public boolean isStatus() {
        return mStatus;
    }
    
    public void setStatus(boolean status) {
        this.mStatus = status;
    }
    
    public String getLink() {
        return mLink;
    }
    
    public void setLink(String link) {
        this.mLink = link;
    }
}
