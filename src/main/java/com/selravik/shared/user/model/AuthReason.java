/*
 * Gson model holding the single string read from JSON key ReasonCode, with a getter and a debug
 * toString.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;

public class AuthReason {
    @SerializedName("ReasonCode")
    private String mReasonCode;

    public String getReasonCode() {
        return mReasonCode;
    }

    @Override
    public String toString() {
        return "AuthReason [mReasonCode="
                + mReasonCode + "]";
    }
}
