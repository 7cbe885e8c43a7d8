/*
 * Read-only model for session details: user type, previous session time, email address, user name
 * and user id. All are strings with getters and a debug toString.
 */
package com.selravik.shared.user.model;

public class SessionContext {
    private String UserType;

    /**
     * Kept as a string; nothing here parses it as a date or time.
     */
    private String PreviousUserSessionDateTime;

    private String EmailAddress;

    private String UserName;

    private String UserId;

    public String getEmailAddress() {
        return EmailAddress;
    }

    public String getPreviousUserSessionDateTime() {
        return PreviousUserSessionDateTime;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserType() {
        return UserType;
    }

    @Override
    public String toString() {
        return "SessionContext [UserType="
                + UserType + ", PreviousUserSessionDateTime="
                + PreviousUserSessionDateTime + ", EmailAddress="
                + EmailAddress + ", UserName=" + UserName + ", UserId="
                + UserId + "]";
    }

}
