/*
 * Parks results whose callback cannot receive them and hands them over later to a callback that
 * attaches with the same request id. A result goes through saveOrReturnResponse: a valid listener
 * gets it at once, otherwise it is wrapped and stored unless the subclass's checkInRequestQueue
 * claims it. Callbacks that attach with no stored result are queued, and that queue is what
 * checkInRequestQueue sees. Delivering a stored result clears both lists, and both are plain
 * ArrayLists with no locking, so callers must use them from one thread.
 */
package com.mivenix.mcommerce.service;

import com.selravik.checkout.CacheMCommRequest;
import com.selravik.checkout.CacheMCommResponseWrapper;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class ServiceRequestCache {

    private ArrayList<CacheMCommResponseWrapper> mResponseList = new ArrayList<>();
    private List<CacheMCommRequest> mRequestList = new ArrayList<>();

    /**
     * Subclasses decide from the queued requests whether a result is taken by a waiting request;
     * returning true keeps the result out of the stored list.
     */
    protected abstract boolean checkInRequestQueue(List<CacheMCommRequest> requestQueue,
                                                   CacheMCommResponseWrapper cachedService);

    /**
     * Returns the first stored result with the id, or null; null entries are skipped.
     */
    private CacheMCommResponseWrapper getResponse(int requestId) {
        for (CacheMCommResponseWrapper response : mResponseList) {
            if (response != null && response.getRequestId() == requestId) {
                return response;
            }
        }
        return null;
    }

    private <T> void putRequest(int requestId,
                                ServiceCallback<T> request) {
        CacheMCommRequest reqQueue = new CacheMCommRequest();
        reqQueue.setRequest(request);
        reqQueue.setRequestId(requestId);
        mRequestList.add(reqQueue);
    }

    private void saveResponse(CacheMCommResponseWrapper response) {
        if (response != null) {
            if (!checkInRequestQueue(mRequestList, response)) {
                Logger.d("Orientation Save response");
                mResponseList.add(response);
            }
        }
    }

    /**
     * A valid callback with a stored result for its id gets that result at once, cast unchecked to
     * T, and then every queued request and stored result is discarded, not only this id's. In
     * every other case the callback is queued.
     */
    public <T> void attachRequest(int requestId,
                                  ServiceCallback<T> request) {
        if (request.isValid()) {
            CacheMCommResponseWrapper response = getResponse(requestId);
            if (null != response) {
                if (request.isValid()) {
                    Logger.d("Orientation Request found in attachRequest %d", response.getRequestId());
                    request.callbackDone((T) response.getMCommBaseResponse(), response.getAppError(), response.getException());
                    mRequestList.clear();
                    mResponseList.clear();
                } else {
                    putRequest(requestId, request);
                }
            } else {
                putRequest(requestId, request);
            }
        } else {
            putRequest(requestId, request);
        }
    }

    protected void clearQueue() {
        mRequestList.clear();
        mResponseList.clear();
    }

    /**
     * A listener that is null or no longer valid causes the result to be stored under reqID for a
     * later attachRequest.
     */
    protected void saveOrReturnResponse(ServiceCallback listener, Object response, AppError appError,
                                        Exception exception, int reqID) {
        if (listener != null && listener.isValid()) {
            listener.callbackDone(response, appError, exception);
        } else {
            saveResponse(new CacheMCommResponseWrapper(reqID, response, appError, exception));
        }
    }

    /**
     * Behaves like the other overload, with the request id as the second argument.
     */
    protected void saveOrReturnResponse(ServiceCallback listener, int reqID, Object response, AppError appError,
                                        Exception exception) {
        if (listener != null && listener.isValid()) {
            listener.callbackDone(response, appError, exception);
        } else {
            saveResponse(new CacheMCommResponseWrapper(reqID, response, appError, exception));
        }
    }
}
