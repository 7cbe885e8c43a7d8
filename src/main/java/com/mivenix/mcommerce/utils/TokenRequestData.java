/*
 * Carries a built request body both as bytes and as text; the byte array is copied on the way in
 * and out, so callers never share the stored array.
 */
package com.mivenix.mcommerce.utils;

public class TokenRequestData {

    private byte[] postData;
    private String postDataString;

    public byte[] getPostData() {
        if (this.postData != null) {
            return this.postData.clone();
        }
        return null;
    }

    public String getPostDataString() {
        return postDataString;
    }

    public void setPostData(byte[] postData) {
        // A null argument is ignored, leaving any earlier array in place.
        if (postData != null) {
            this.postData = postData.clone();
        }
    }

    public void setPostDataString(String postDataString) {
        this.postDataString = postDataString;
    }
}
