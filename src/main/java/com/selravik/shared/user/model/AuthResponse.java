/*
 * Gson model for an authentication reply. It holds the response headers, an AuthenticationResult,
 * a Profile, a FamilyCard and a string read from key IRWStats_familyCard. isAuthSuccessful walks
 * from AuthenticationResult to AuthReason to its reason code. The other getters hand the nested
 * objects to callers as they are, and only the Profile can be replaced after parsing.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

public class AuthResponse extends BaseResponse {

    @SerializedName("responseHeaders")
    private ResponseHeaders mResponseHeaders;

    @SerializedName("AuthenticationResult")
    private AuthenticationResult mAuthenticationResult;

    public AuthenticationResult getAuthenticationResult() {
        return mAuthenticationResult;
    }

    /**
     * Each link of the chain is null-checked before use, so a reply missing any level yields false
     * instead of throwing. The code is trimmed and compared ignoring case, so " 1001 " passes
     * while "1002" or an empty code fails.
     */
    public boolean isAuthSuccessful() {
        return mAuthenticationResult != null && mAuthenticationResult.getAuthReason() != null && mAuthenticationResult.getAuthReason().getReasonCode() != null && mAuthenticationResult.getAuthReason().getReasonCode().trim().equalsIgnoreCase("1001");
    }

    /**
     * Field and type share the name Profile, so the getter and setter below spell out the full
     * package name to refer to the type.
     */
    @SerializedName("Profile")
    private Profile Profile;

    @SerializedName("FamilyCard")
    private FamilyCard FamilyCard;

    public FamilyCard getFamilyCard() {
        return FamilyCard;
    }

    public com.selravik.shared.user.model.Profile getProfile() {
        return Profile;
    }


    public void setProfile(com.selravik.shared.user.model.Profile profile) {
        Profile = profile;
    }

    @SerializedName("IRWStats_familyCard")
    private String mEncFamilyCardID;

    public String getEncFamilyCardID() {
        return mEncFamilyCardID;
    }

    public ResponseHeaders getResponseHeaders() {
        return mResponseHeaders;
    }

    @Override
    public String toString() {
        return "AuthResponse [mResponseHeaders="
                + mResponseHeaders + ", mAuthenticationResult="
                + mAuthenticationResult + ", Profile=" + Profile + ", FamilyCard="
                + FamilyCard + ", mEncFamilyCardID=" + mEncFamilyCardID + "]";
    }
}
