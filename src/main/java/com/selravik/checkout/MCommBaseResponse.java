/*
 * Counts a response as successful when the HTTP code is 200 or 320, or the business code equals
 * "200" ignoring case.
 */
package com.selravik.checkout;

import com.selravik.network.util.BaseResponse;
import java.net.HttpURLConnection;

public class MCommBaseResponse extends BaseResponse {
	@Override
	public boolean isSuccessful() {
		return (getResponseCode() == HttpURLConnection.HTTP_OK) || (getBusinessCode() != null && getBusinessCode().equalsIgnoreCase(String.valueOf(HttpURLConnection.HTTP_OK))) || getResponseCode() == 320;
	}
}
