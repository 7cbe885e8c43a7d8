/*
 * Gson model holding the raw value of the Set-Cookie header as one string, exactly as the JSON key
 * Set-Cookie delivers it.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;

public class ResponseHeaders {
    @SerializedName("Set-Cookie")
    private String mCookies;

    public String getCookies() {
        return mCookies;
    }

    @Override
    public String toString() {
        return "ResponseHeaders [mCookies="
                + mCookies + "]";
    }
}
