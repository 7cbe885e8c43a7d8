/*
 * Counts a response as successful only when its code is exactly HTTP 200.
 */
package com.mivenix.sqc.model;

import com.selravik.network.util.BaseResponse;
import java.net.HttpURLConnection;

public class SqcBaseResponse extends BaseResponse {

	@Override
	public boolean isSuccessful() {
		// So 201 or 204 also count as failures.
		return getResponseCode() == HttpURLConnection.HTTP_OK;
	}
}
