/*
 * One selectable colour with its colour code, filter code, display name and match count, all kept
 * as strings taken from JSON.
 */
package com.selravik.shared.filter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Color Filter Data **/
public class ColorFilter implements Serializable {

    private static final long serialVersionUID = 3793093487299382737L;

    /**
     * ColourCode and Code are separate keys. Only mCode has a setter, so the filter code is the
     * one callers may rewrite.
     */
    @SerializedName("ColourCode")
    private String mColorCode;

    @SerializedName("Code")
    private String mCode;

    @SerializedName("ColourName")
    private String mColorName;

    @SerializedName("MatchCount")
    private String mMatchCount;

    public String getCode() {
        return mCode;
    }

    public String getColorCode() {
        return mColorCode;
    }

    public String getColorName() {
        return mColorName;
    }

    public String getMatchCount() {
        return mMatchCount;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }
}
