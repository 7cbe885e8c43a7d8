/*
 * Gson-mapped error record whose code, message and type are read from errorCode, errorMessage and
 * errorType, alongside two string constants. It has getters only, so its values come from
 * deserialization.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

public class UserProfileError {

    public static final String MIDDLE_WARE = "middleware";
    public static final String LOYALTY = "Loyalty";
    @SerializedName("errorCode")
    private String mErrorCode;

    @SerializedName("errorMessage")
    private String mErrorMessage;

    @SerializedName("errorType")
    private String mErrorType;

    public String getmErrorCode() {
        return mErrorCode;
    }

    public String getmErrorMessage() {
        return mErrorMessage;
    }

    public String getmErrorType() {
        return mErrorType;
    }
}
