package com.selravik.network.util;

/**
 * Wrapper which contains the request and the unique request id.
 */

public class RequestWrapper {

    private Object request;
    private int requestId;

    public Object getRequest() {
        return request;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequest(Object request) {
        this.request = request;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
}
