/*
 * Gson-mapped icon for a Social entry, pairing an icon URL from "iconUrl" with an icon type from
 * "iconType". Both have getters and setters.
 */
package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialIconList implements Serializable{

    @SerializedName("iconUrl")
    private String mIconUrl;

    @SerializedName("iconType")
    private String mIconType;

    public String getIconType() {
        return mIconType;
    }

    public void setIconType(String iconType) {
        this.mIconType = iconType;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

}
