/*
 * Response model for a sign-up call holding a user id, response headers and a list of errors.
 * Success is judged only by the HTTP status code.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

import java.util.ArrayList;
import java.net.HttpURLConnection;

public class SignUpResponse extends BaseResponse {

    private ResponseHeaders responseHeaders;

    @SerializedName("UserId")
    private String mUserId;

    /**
     * The element type is the Error class from the base.browse.model package, not the Error in
     * this package.
     */
    public ArrayList<com.selravik.base.browse.model.Error> getError() {
        return error;
    }
    /**
     * Gson fills it from key Error, or from errors when that alternate name appears instead.
     */
    @SerializedName(value = "Error",alternate = "errors")
    private ArrayList<com.selravik.base.browse.model.Error> error;

    public String getUserId() {
        return mUserId;
    }

    public ResponseHeaders getResponseHeaders() {
        return responseHeaders;
    }

    public void setError(ArrayList<com.selravik.base.browse.model.Error> error) {
        this.error = error;
    }

    public void setResponseHeaders(ResponseHeaders responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    /**
     * getResponseCode comes from BaseResponse. Only exactly 200 counts, so 201 or 204 returns
     * false even when the error list is empty.
     */
    @Override
    public boolean isSuccessful() {
        return getResponseCode() == HttpURLConnection.HTTP_OK;
    }
}
