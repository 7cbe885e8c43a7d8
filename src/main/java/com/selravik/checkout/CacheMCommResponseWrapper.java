/*
 * Bundles a request id with a typed response, an AppError and an Exception, so whichever of them
 * the caller fills can be handed on as one value.
 */
package com.selravik.checkout;

import com.selravik.network.AppError;

public class CacheMCommResponseWrapper<T> {

    private int mRequestId;
    private T mMCommBaseResponse;
    private AppError mAppError;
    private Exception mException;

    /**
     * Any of the three object arguments may be null. They are stored exactly as given, with no
     * check on how many are set, so readers must test each getter for null themselves.
     */
    public CacheMCommResponseWrapper(int requestId, T mCommBaseResponse, AppError appError, Exception exception) {
        mRequestId = requestId;
        mMCommBaseResponse = mCommBaseResponse;
        mAppError = appError;
        mException = exception;
    }

    public AppError getAppError() {
        return mAppError;
    }

    public void setAppError(AppError appError) {
        mAppError = appError;
    }

    public Exception getException() {
        return mException;
    }

    public void setException(Exception ex) {
        mException = ex;
    }

    public T getMCommBaseResponse() {
        return mMCommBaseResponse;
    }

    public void setMCommBaseResponse(T mCommBaseResponse) {
        mMCommBaseResponse = mCommBaseResponse;
    }

    public int getRequestId() {
        return mRequestId;
    }

    public void setRequestId(int requestId) {
        mRequestId = requestId;
    }
}
