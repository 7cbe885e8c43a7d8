/*
 * Gson-mapped social account entry, read by Language and Region through getSocialList. It holds a
 * web link, an Android app link, a title and a list of SocialIconList icons. Only the web link and
 * title have setters.
 */
package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Social implements Serializable {

    @SerializedName("webLink")
    private String mLink;

    @SerializedName("androidAppLink")
    private String mAndroidLink;

    @SerializedName("title")
    private String mTitle;

    /**
     * Filled from "iconList"; it stays null if the JSON omits the key, and getIconList returns
     * that null unchanged.
     */
    @SerializedName("iconList")
    private List<SocialIconList> mIconList;

    public String getAndroidLink() {
        return mAndroidLink;
    }

    public List<SocialIconList> getIconList() {
        return mIconList;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        this.mLink = link;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }
}
