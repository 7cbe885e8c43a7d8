package com.selravik.network.util;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The common part of every answer that NetworkCaller parses: the middleware's envelope fields, and
 * what NetworkCaller itself records (the HTTP error code of a failed call, the response headers it
 * was asked to read). Observable, so that data binding can watch the answers that screens bind.
 */
public class BaseResponse extends BaseObservable implements Serializable {

	@SerializedName("isSuccessful")
	private boolean successful;

	@SerializedName("responseCode")
	private int responseCode;

	@SerializedName("responseText")
	private String responseText;

	@SerializedName("businessCode")
	private String businessCode;

	@SerializedName("message")
	private String message;

	private int errorCode;
	private transient boolean error; // set by the caller, never read from an answer ("error" names the list of errors in some)
	private String errorMessage;
	private Map<String, List<String>> header;

	public boolean isSuccessful() {
		return successful;
	}

	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseText() {
		return responseText;
	}

	public void setResponseText(String responseText) {
		this.responseText = responseText;
	}

	public String getBusinessCode() {
		return businessCode;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public Map<String, List<String>> getHeader() {
		return header;
	}

	public void setHeader(Map<String, List<String>> header) {
		this.header = header;
	}

	/**
	 * True when the call failed with HTTP 420 or 404 and the response code is 12047, 404 or 15002:
	 * the answers that ErrorDialogs hands to the session-expiry handling.
	 */
	public boolean isSessionExpired() {
		return (errorCode == 420 || errorCode == 404)
				&& (responseCode == 12047 || responseCode == 404 || responseCode == 15002);
	}
}
