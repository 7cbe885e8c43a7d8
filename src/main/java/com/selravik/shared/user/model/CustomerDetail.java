/*
 * Gson model pairing a birth date, kept as an unparsed string, with the ContactMethodList that
 * holds name parts and contact methods.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;

public class CustomerDetail {

    @SerializedName("BirthDate")
    private String mBirthDate;

    @SerializedName("ContactMethodList")
    private ContactMethodList mContactMethodList;

    public String getBirthDate() {
        return mBirthDate;
    }

    public ContactMethodList getContactMethodList() {
        return mContactMethodList;
    }
}
