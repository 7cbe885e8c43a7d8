/*
 * Extends BaseResponse with a Gson-filled error list and a statusReason flag, and lets callers ask
 * whether any listed error carries a given status code.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

import java.util.List;

public class BaseResponseWithListOfError extends BaseResponse{
	public boolean isStatusCode(int code){
		
		// A null or empty list returns false, so no status code can match.
		if(errors==null || errors.isEmpty()){
			return false;
		}
		for(com.selravik.base.browse.model.Error error:errors){
			if(error.getStatusCode()==code){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public String toString() {
		return "BaseResponse [mErrorCode="
				+ getErrorCode() + ", mErrorMessage=" + getErrorMessage()
				+ ", mSuccessful=" + isSuccessful() + ", errors=" + errors
				+ "]";
	}
	/**
	 * The alternate name lets Gson fill this list whether the JSON key is "errors" or "error".
	 */
	@SerializedName(value="errors",alternate="error")
	private List<com.selravik.base.browse.model.Error> errors;
	
	public List<com.selravik.base.browse.model.Error> getErrors() {
		return errors;
	}
	
	@SerializedName("statusReason")
	private boolean mStatusReason;
	
	public boolean isStatusReason()
	{
		return mStatusReason;
	}

}
