/*
 * Response model that adds a Gson-mapped "responseHeaders" object to the fields inherited from
 * KsaShoppingBagSyncBaseResponse, read and written through a plain getter and setter.
 */
package com.selravik.shared.guest;

import com.google.gson.annotations.SerializedName;
import com.selravik.shared.cart.model.KsaShoppingBagSyncBaseResponse;
import com.selravik.shared.user.model.ResponseHeaders;

@SuppressWarnings("serial")
public class GuestUserBaseResponse extends KsaShoppingBagSyncBaseResponse {
	@SerializedName("responseHeaders")
	private ResponseHeaders	mResponseHeaders;
	
	public ResponseHeaders getResponseHeaders() {
		return mResponseHeaders;
	}
	
	public void setResponseHeaders(final ResponseHeaders responseHeaders) {
		mResponseHeaders = responseHeaders;
	}
	
}
