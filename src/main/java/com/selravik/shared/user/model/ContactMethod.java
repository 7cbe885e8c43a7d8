/*
 * Gson model for one contact entry: its data from key ContactMethodData and its type from
 * ContactMethodType, both readable and settable.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;

public class ContactMethod {
    @SerializedName("ContactMethodData")
    private String mMethodData;
    @SerializedName("ContactMethodType")
    private String mMethodType;

    public String getMethodData() {
        return mMethodData;
    }

    public String getMethodType() {
        return mMethodType;
    }

    /**
     * The parameter shadows the field, so the this. prefix is what stores the value.
     */
    public void setMethodData(String mMethodData) {
        this.mMethodData = mMethodData;
    }

    public void setMethodType(String mMethodType) {
        this.mMethodType = mMethodType;
    }
}
