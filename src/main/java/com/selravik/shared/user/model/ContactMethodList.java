/*
 * Gson model for a person's name parts, gender and country codes, plus a list of ContactMethod
 * entries. Only the first and last name can be changed after parsing. The other six fields are
 * final with no setter, so their getters return whatever deserialization put there, or null.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactMethodList {

    /**
     * Final with a null initialiser and no setter: this class never assigns it, so its getter
     * returns null unless deserialization fills it.
     */
    @SerializedName("GenderCode")
    private final String mGenderCode = null;
    @SerializedName("CountryCode")
    private final String mCountryCode = null;
    @SerializedName("FirstName")
    private String mFirstName = null;
    @SerializedName("LastName")
    private String mLastName = null;
    @SerializedName("MiddleName")
    private final String mMiddleName = null;
    @SerializedName("NamePrefix")
    private final String mNamePrefix = null;
    @SerializedName("NameSuffix")
    private final String mNameSuffix = null;
    @SerializedName("ContactMethod")
    private final ArrayList<ContactMethod> mContactMethod = null;

    /**
     * Returns the list itself, so a caller that adds or removes entries changes this object; it is
     * null when no list was filled.
     */
    public ArrayList<ContactMethod> getContactMethod() {
        return mContactMethod;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getGenderCode() {
        return mGenderCode;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getMiddleName() {
        return mMiddleName;
    }

    public String getNamePrefix() {
        return mNamePrefix;
    }

    public String getNameSuffix() {
        return mNameSuffix;
    }

    /**
     * Stores the new first name and returns that same argument, so a caller can assign and use it
     * in one expression; passing null clears it.
     */
    public String setFirstName(String mFirstName) {
        this.mFirstName = mFirstName;
        return mFirstName;
    }

    public String setLastName(String mLastName) {
        this.mLastName = mLastName;
        return mLastName;
    }

    @Override
    public String toString() {
        // Lists the seven string fields; the ContactMethod list is not printed.
        return "ContactMethodList{" +
                "mGenderCode='" + mGenderCode + '\'' +
                ", mCountryCode='" + mCountryCode + '\'' +
                ", mFirstName='" + mFirstName + '\'' +
                ", mLastName='" + mLastName + '\'' +
                ", mMiddleName='" + mMiddleName + '\'' +
                ", mNamePrefix='" + mNamePrefix + '\'' +
                ", mNameSuffix='" + mNameSuffix + '\'' +
                '}';
    }
}
