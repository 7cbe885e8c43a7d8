/*
 * Holds one request object of any type together with an int request id, both set after
 * construction and returned unchanged by the getters.
 */
package com.selravik.checkout;

public class CacheMCommRequest {

    private Object mRequest;

    private int mRequestId;

    public Object getRequest() {
        return mRequest;
    }

    public void setRequest(Object request) {
        mRequest = request;
    }

    public int getRequestId() {
        return mRequestId;
    }

    public void setRequestId(int requestId) {
        mRequestId = requestId;
    }
}
