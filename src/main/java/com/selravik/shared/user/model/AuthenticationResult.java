/*
 * Gson model holding the AuthReason parsed from key AuthReason. AuthResponse.isAuthSuccessful
 * reaches the reason code through getAuthReason, which may return null.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;

public class AuthenticationResult {
    @SerializedName("AuthReason")
    private AuthReason mAuthReason;

    public AuthReason getAuthReason() {
        return mAuthReason;
    }

    @Override
    public String toString() {
        return "AuthenticationResult [mAuthReason="
                + mAuthReason + "]";
    }
}
