/*
 * Pairs results with callbacks by an integer request id, so a result that arrives while no
 * callback is attached is kept until one is. Subclasses own both lists. saveResponse asks
 * checkInRequestQueue whether a waiting request took the result and stores it only when none did.
 * attachRequest later hands a stored result to a valid callback or queues the callback.
 */
package com.selravik.network;

import com.selravik.network.util.RequestWrapper;
import com.selravik.network.util.ResponseWrapper;
import com.selravik.network.util.ServiceCallback;

import java.util.List;

import logging.Logger;

public abstract class RequestHandler {

	protected abstract List<RequestWrapper> getRequestList();

	protected abstract List<ResponseWrapper> getResponseList();

	protected abstract boolean checkInRequestQueue(ResponseWrapper responseWrapper);

	/**
	 * Linear search that returns the first wrapper with this id, or null. Any later duplicates
	 * stay in the list.
	 */
	private ResponseWrapper getResponse(int requestId) {
		ResponseWrapper wrapper = null;
		for (ResponseWrapper responsewrapper : getResponseList()) {
			if (responsewrapper.getRequestId() == requestId) {
				wrapper = responsewrapper;
				break;
			}
		}
		return wrapper;
	}

	private <T> void putRequest(int requestId, ServiceCallback<T> callback) {
		RequestWrapper requestwrapper = new RequestWrapper();
		requestwrapper.setRequest(callback);
		requestwrapper.setRequestId(requestId);
		getRequestList().add(requestwrapper);
	}

	/**
	 * A valid callback that finds a saved response gets it at once. Then that saved response is
	 * removed; entries with other ids stay. Otherwise the callback is queued.
	 */
	@SuppressWarnings("unchecked") public <T> void attachRequest(int requestId, ServiceCallback<T> callback) {
		if (callback.isValid()) {
			ResponseWrapper responsewrapper = getResponse(requestId);
			if (responsewrapper != null) {
				if (callback.isValid()) {
					Logger.d("Orientation Request found in attachRequest %d", responsewrapper.getRequestId());
					callback.callbackDone((T) responsewrapper.getBaseResponse(), responsewrapper.getAppError(),
							responsewrapper.getException());
					getResponseList().remove(responsewrapper);
				} else {
					putRequest(requestId, callback);
				}
			} else {
				putRequest(requestId, callback);
			}
		} else {
			putRequest(requestId, callback);
		}
	}

	/**
	 * A null wrapper is ignored, and a non-null one is stored only when checkInRequestQueue
	 * reports that no queued request handled it.
	 */
	public void saveResponse(ResponseWrapper responseWrapper) {
		if (responseWrapper != null) {
			if (!checkInRequestQueue(responseWrapper)) {
				Logger.d("Orientation Save response");
				getResponseList().add(responseWrapper);
			}
		}
	}
}
