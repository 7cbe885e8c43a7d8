/*
 * Holds one store contact entry read from JSON: a type, a text, and phone, email and fax values,
 * each mapped from its JSON key by @SerializedName. toString prints all five fields.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreContactMethod implements Serializable {

	private static final long serialVersionUID = 596879597375843952L;
	/**
	 * Type, text and phone number have no setters, so code outside this class can only read them;
	 * only email and fax can be replaced after reading.
	 */
	@SerializedName("StoreContactMethodType")
	private String mStoreContactMethodType;
	@SerializedName("StoreContactMethodText")
	private String mStoreContactMethodText;
	@SerializedName("PhoneNo")
	private String mPhoneNo;
	@SerializedName("EmailAddress")
	private String mEmail;
	@SerializedName("FaxNo")
	private String mFax;

	public String getEmail() {
		return mEmail;
	}

	public String getFax() {
		return mFax;
	}

	public String getPhoneNo() {
		return mPhoneNo;
	}

	public String getStoreContactMethodText() {
		return mStoreContactMethodText;
	}

	public String getStoreContactMethodType() {
		return mStoreContactMethodType;
	}

	public void setEmail(String mEmail) {
		this.mEmail = mEmail;
	}

	public void setFax(String mFax) {
		this.mFax = mFax;
	}

	@Override
	public String toString() {
		return "StoreContactMethod [mStoreContactMethodType=" + mStoreContactMethodType + ", mStoreContactMethodText=" + mStoreContactMethodText + ", mPhoneNo=" + mPhoneNo + ", mEmail=" + mEmail + ", mFax=" + mFax + "]";
	}

}
