package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

import java.io.Serializable;

/**
 * Every instance shares one id, the simple class name.
 */
public class DeleteWishListResponse implements Serializable,Persistable {

	/* (non-Javadoc)
	 * @see com.selravik.network.util.Persistable#getId()
	 */
	@Override
	public String getId() {
		return DeleteWishListResponse.class.getSimpleName();
	}
	
	/**
	 * Stays 0 when the key is absent from the response, and responseText stays null.
	 */
	@SerializedName("responseCode")
	private int responseCode;
	@SerializedName("responseText")
	private String responseText;
	/**
	 * @return the responseCode
	 */
	public int getResponseCode() {
		return responseCode;
	}
	/**
	 * @return the responseText
	 */
	public String getResponseText() {
		return responseText;
	}
	/**
	 * @param responseCode the responseCode to set
	 */
	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}
	/**
	 * @param responseText the responseText to set
	 */
	public void setResponseText(String responseText) {
		this.responseText = responseText;
	}
}
