/*
 * Holds a purchase-initiation response read from JSON by Gson. The five annotated fields map to
 * keys of the same names and have only getters, so only deserialization fills them.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

public class InitiatePurchaseResponse extends MCommBaseResponse {

	@SerializedName("fortId")
	private String fortId;

	@SerializedName("payfort3dsUrl")
	private String payfort3dsUrl;

	@SerializedName("payfortResponseCode")
	private String payfortResponseCode;

	@SerializedName("payfortResponseMessage")
	private String payfortResponseMessage;

	@SerializedName("payfortStatus")
	private String payfortStatus;
	
	/**
	 * Unannotated, so Gson maps it under its field name. It is the only field callers can also
	 * set, through setUrl.
	 */
	private String url;

	public String getFortId() {
		return fortId;
	}

	public String getPayfort3dsUrl() {
		return payfort3dsUrl;
	}

	public String getPayfortResponseCode() {
		return payfortResponseCode;
	}

	public String getPayfortResponseMessage() {
		return payfortResponseMessage;
	}

	public String getPayfortStatus() {
		return payfortStatus;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}

}
