/*
 * Alert content parsed from JSON: platform, title, message, image type, buttons and link data,
 * each bound to a lowercase key. Title, message and link have setters and can be overwritten after
 * parsing; the others are read-only.
 */
package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlertDetails {
    @SerializedName("platform")
    private String mPlatform;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("imagetype")
    private String mImageType;
    /**
     * getButtonDetails returns this list itself, which is null when "buttons" is absent.
     */
    @SerializedName("buttons")
    private List<ButtonDetails> mButtonDetails;
    /**
     * Read from the key "linkdata"; the accessors are named getLink and setLink.
     */
    @SerializedName("linkdata")
    private Link mLinkDetails;


    public String getPlatform() {
        return mPlatform;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setLink(final Link linkDetails) {
        mLinkDetails = linkDetails;
    }

    public String getImageType() {
        return mImageType;
    }
    public void setMessage(final String message) {
        mMessage = message;
    }


    public List<ButtonDetails> getButtonDetails() {
        return mButtonDetails;
    }

    public Link getLink() {
        return  mLinkDetails;
    }

    public void setTitle(final String title) {
        mTitle = title;
    }
}
