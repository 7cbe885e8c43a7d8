/*
 * Carries the outcome of one request as a server BaseResponse, an AppError and an Exception,
 * tagged with an int request id; any of the three may be null, since the constructor keeps
 * whatever it receives.
 */
package com.selravik.network.util;

import com.selravik.network.AppError;

/**
 * A wrapper class which wraps the server response, error codes and exception if any.
 */

public class ResponseWrapper {

    private BaseResponse mBaseResponse;
    private AppError appError;
    private Exception exception;
    private int requestId;

    /**
     * Stores the arguments as given with no checks, so null parts and any id are accepted; every
     * field can still be replaced through the setters.
     */
    public ResponseWrapper(int requestId,BaseResponse baseResponse, AppError appError, Exception exception) {
        this.requestId = requestId;
        this.mBaseResponse = baseResponse;
        this.appError = appError;
        this.exception = exception;
    }

    public AppError getAppError() {
        return appError;
    }

    public BaseResponse getBaseResponse() {
        return mBaseResponse;
    }

    public Exception getException() {
        return exception;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setAppError(AppError appError) {
        this.appError = appError;
    }

    public void setBaseResponse(BaseResponse baseResponse) {
        this.mBaseResponse = baseResponse;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
}
