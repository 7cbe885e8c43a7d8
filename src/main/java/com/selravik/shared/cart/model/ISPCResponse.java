/*
 * Adds an enabled flag and an in-store purchase code to BaseResponse, and lets a locally set
 * message override the inherited one.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

import java.io.Serializable;

public class ISPCResponse extends BaseResponse implements Serializable {
	
	/**
	 * Gson skips transient fields, so this holds only what setMessage stores.
	 */
	@SerializedName("message")
	private transient String message; // the envelope's "message" (BaseResponse) carries it
    @SerializedName("isEnabled")
    private Boolean mIsEnabled;
	@SerializedName("inStorePurchaseCode")
	private String mInStorePurchaseCode;
	/**
	 * @return the mInStorePurchaseCode
	 */
	public String getInStorePurchaseCode() {
		return mInStorePurchaseCode;
	}
	public Boolean getIsEnabled() {
		return mIsEnabled;
	}
	public String getMessage() {
		// When this field is null, as it is before any setMessage call, the inherited message is
		// returned.
		return message != null ? message : super.getMessage();
	}
	/**
	 * @param inStorePurchaseCode the mInStorePurchaseCode to set
	 */
	public void setInStorePurchaseCode(String inStorePurchaseCode) {
		this.mInStorePurchaseCode = inStorePurchaseCode;
	}
	public void setIsEnabled(Boolean isEnabled) {
		this.mIsEnabled = isEnabled;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
	
}
