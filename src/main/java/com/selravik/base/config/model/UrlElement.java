package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>
 * Holds each URL elements for supported language and country
 * </p>
 *
 */
public class UrlElement implements Serializable {
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -9199509155168604617L;

	/**
	 * Bound to the type key, and since it has no setter here it is set only by deserialization.
	 */
	@SerializedName("type")
	private String mTpe;
	
	@SerializedName("value")
	private String mValue;

	/**
	 * Method getTpe.
	 * @return String
	 */
	public String getTpe() {
		return mTpe;
	}


	/**
	 * Method getValue.
	 * @return String
	 */
	public String getValue() {
		return mValue;
	}


	/**
	 * Method setValue.
	 * @param pValue String
	 */
	public void setValue(String pValue) {
		mValue = pValue;
	}
	
}
