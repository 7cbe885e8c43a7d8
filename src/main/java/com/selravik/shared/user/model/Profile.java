/*
 * Gson model joining a SessionContext with the Customer read from key CustomerProfile;
 * AuthResponse.getProfile hands it to callers.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;

public class Profile {
    /**
     * The field shares its type's name, so the getter's return type is written with the full
     * package name.
     */
    @SerializedName("SessionContext")
    private SessionContext SessionContext;

    @SerializedName("CustomerProfile")
    private Customer mCustomer;

    public com.selravik.shared.user.model.SessionContext getSessionContext() {
        return SessionContext;
    }


    public Customer getCustomer() {
        return mCustomer;
    }

    /**
     * Prints only the session context; the customer is left out.
     */
    @Override
    public String toString() {
        return "Profile [SessionContext="
                + SessionContext + "]";
    }
}
