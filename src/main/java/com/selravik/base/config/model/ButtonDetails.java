/*
 * One alert button: a title from "title" and an action URL from "actionurl". Only the title can be
 * changed after parsing.
 */
package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

public class ButtonDetails {
    @SerializedName("title")
    private String mTitle;

    @SerializedName("actionurl")
    private String mActionLink;

    public String getTitle() {
        return mTitle;
    }

    /**
     * The action URL is reachable only through this getter, spelled gettActionLink.
     */
    public String gettActionLink() {
        return mActionLink;
    }

    public void setTitle(final String title) {
        mTitle = title;
    }

}
