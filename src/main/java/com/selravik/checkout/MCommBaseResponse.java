package com.selravik.checkout;

import com.selravik.network.util.BaseResponse;

public class MCommBaseResponse extends BaseResponse {
	@Override
	public boolean isSuccessful() {
		return (getResponseCode() == 200) || (getBusinessCode() != null && getBusinessCode().equalsIgnoreCase(String.valueOf(200))) || getResponseCode() == 320;
	}
}
