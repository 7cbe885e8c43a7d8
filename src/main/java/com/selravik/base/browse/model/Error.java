/*
 * Error details from a response: a numeric status plus an error message and code.
 */
package com.selravik.base.browse.model;

import com.google.gson.annotations.SerializedName;

public class Error {

    /**
     * Either "statusCode" or "status" fills this int; it stays 0 when neither key is present and
     * has no setter.
     */
    @SerializedName(alternate = {"status"}, value = "statusCode")
    private int statusCode;
    /**
     * Unlike statusCode, the message and code have setters, so an Error built locally can be given
     * its text and code.
     */
    private String ErrorMessage;
    private String ErrorCode;

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }


    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "Error{" +
                "statusCode=" + statusCode +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", ErrorCode='" + ErrorCode + '\'' +
                '}';
    }
}
