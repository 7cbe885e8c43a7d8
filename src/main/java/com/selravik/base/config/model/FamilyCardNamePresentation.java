package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Boolean flags, one per JSON key, that are false when their key is absent. The first name and
 * last name flags have no setters.
 */
public class FamilyCardNamePresentation implements Serializable {

    /**
     * I N S T A N C E    V A R I A B L E S.
     */
    private static final long serialVersionUID = -8448725850366541293L;

    @SerializedName("number")
    private boolean mNumber;

    @SerializedName("title")
    private boolean mTitle;

    @SerializedName("fname")
    private boolean mFname;

    @SerializedName("lname")
    private boolean mLname;

    @SerializedName("barcode")
    private boolean mBarcode;

    /**
     * G E T T E R    M E T H O D S.
     */
    public boolean isBarcode() {
        return mBarcode;
    }

    public boolean isFname() {
        return mFname;
    }

    public boolean isLname() {
        return mLname;
    }

    public boolean isNumber() {
        return mNumber;
    }

    public boolean isTitle() {
        return mTitle;
    }

    public void setBarcode(boolean barcode) {
        mBarcode = barcode;
    }

    public void setNumber(boolean number) {
        mNumber = number;
    }

    public void setTitle(boolean title) {
        mTitle = title;
    }
}
