/*
 * Adds to the shared base response the session context, which Gson reads from the capitalised
 * SessionContext key.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

public class UserSessionResponse extends BaseResponse {

    @SerializedName("SessionContext")
    private SessionContext sessioncontext;

    public SessionContext getSessioncontext() {
        return sessioncontext;
    }
}
