/*
 * Holds the settings for one HTTP call as NetworkCaller reads them: URI, method, headers, body,
 * timeout, encryption flags, api code and which response headers to copy. It is a mutable holder
 * with no validation. Defaults are GET, a 60,000 ms timeout, every flag false and api code 0.
 */
package com.selravik.network;

import java.util.HashMap;

public class TortalioRequest {
	/**
	 * NetworkCaller compares the method with these constants using equals to decide whether to
	 * write a body, so callers should pass these exact strings.
	 */
	public static final String GET = "GET";
	public static final String POST = "POST";
	public static final String PUT = "PUT";
	public static final String DELETE = "DELETE";

	/**
	 * Stored by reference, so later changes to the caller's map appear in requests that have not
	 * run yet.
	 */
	private HashMap<String, String> mHeader;
	private boolean needReadHeader;
	private String[] mReadHeadrKeys;
	private String mURI;
	private String mPostData;
	/**
	 * Milliseconds, used by NetworkCaller for both the connect timeout and the read timeout.
	 */
	private int mSessionTimeOut = 60 * 1000;
	private String mHttpRequestType = TortalioRequest.GET;
	private boolean isEncryptRequest;
	private boolean isDecryptResponse;
	private boolean batchRequest;
	/**
	 * Zero unless set. NetworkCaller gives a 400 status special handling when this is 2027.
	 */
	private int apiCode;
	private boolean readFromRedirection;

	/**
	 * Returns a copy so callers cannot change the stored keys, or null when none were ever set.
	 */
	public String[] getReadHeadrKeys() {
		return mReadHeadrKeys !=null?mReadHeadrKeys.clone():null;
	}

	public int getApiCode() {
		return apiCode;
	}

	public HashMap<String, String> getHeader() {
		return mHeader;
	}

	public String getHttpRequestType() {
		return mHttpRequestType;
	}

	public String getPostData() {
		return mPostData;
	}

	public int getSessionTimeOut() {
		return mSessionTimeOut;
	}

	public String getURI() {
		return mURI;
	}

	public boolean isBatchRequest() {
		return batchRequest;
	}

	public boolean isReadFromRedirection() {
		return readFromRedirection;
	}

	public boolean isReadHeader() {
		return needReadHeader;
	}

	public boolean needDecryptResponse() {
		return isDecryptResponse;
	}

	public boolean needEncryptRequest() {
		return isEncryptRequest;
	}

	public void setApiCode(int apiCode) {
		this.apiCode = apiCode;
	}

	public void setBatchRequest(boolean batchRequest) {
		this.batchRequest = batchRequest;
	}

	public void setHeader(HashMap<String, String> mHeader) {
		this.mHeader = mHeader;
	}

	public void setHttpRequestType(String httpRequestType) {
		this.mHttpRequestType = httpRequestType;
	}

	public void setNeedDecryptResponse(boolean isDecryptResponse) {
		this.isDecryptResponse = isDecryptResponse;
	}

	public void setNeedEncryptRequest(boolean isEncryptRequest) {
		this.isEncryptRequest = isEncryptRequest;
	}

	public void setPostData(String postData) {
		this.mPostData = postData;
	}

	public void setReadFromRedirection(boolean readFromRedirection) {
		this.readFromRedirection = readFromRedirection;
	}

	public void setReadHeader(boolean needReadHeader) {
		this.needReadHeader = needReadHeader;
	}

	public void setReadHeadrKeys(String[] readHeadrKeys) {
		// A null argument leaves any previously set keys in place instead of clearing them.
		if(readHeadrKeys != null) {
			this.mReadHeadrKeys = readHeadrKeys.clone();
		}
	}

	public void setSessionTimeOut(int sessionTimeOut) {
		this.mSessionTimeOut = sessionTimeOut;
	}

	public void setURI(String uRI) {
		this.mURI = uRI;
	}
}
