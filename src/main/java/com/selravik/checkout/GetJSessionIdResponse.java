/*
 * Base response extended with one session id string, set and read through plain accessors and
 * carrying no JSON key annotation.
 */
package com.selravik.checkout;

public class GetJSessionIdResponse extends MCommBaseResponse{
    private String mJSessionId;

    public String getmJSessionId() {
        return mJSessionId;
    }

    public void setmJSessionId(String mJSessionId) {
        this.mJSessionId = mJSessionId;
    }
}
