/*
 * Describes one attachment of a retail item by type, relative path and sort number, parceled as
 * three strings in that order. The path getter builds a full address by putting a fixed host
 * prefix in front. The stored, parceled and printed value stays the raw path.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailItemCommAttachment implements Parcelable {

	private String AttachmentType;

	private String AttachmentUrl;

	private String SortNo;

	/**
	 * This prefix is joined with the stored path each time getAttachmentUrl is called.
	 */
	private static final String IKEA_URL = "https://www.shop.example";

	protected RetailItemCommAttachment(Parcel in) {
		AttachmentType = in.readString();
		AttachmentUrl=in.readString();
		SortNo=in.readString();

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(AttachmentType);
		dest.writeString(AttachmentUrl);
		dest.writeString(SortNo);

	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RetailItemCommAttachment> CREATOR = new Creator<RetailItemCommAttachment>() {
		@Override
		public RetailItemCommAttachment createFromParcel(Parcel in) {
			return new RetailItemCommAttachment(in);
		}

		@Override
		public RetailItemCommAttachment[] newArray(int size) {
			return new RetailItemCommAttachment[size];
		}
	};


public String getAttachmentType() {
	return AttachmentType;
}


public String getAttachmentUrl() {

	// Plain concatenation with no separator added, so the stored path is appended exactly as
	// received.
	return IKEA_URL + AttachmentUrl;
}


	/**
	 * @return the sortNo
	 */
	public String getSortNo() {
		return SortNo;
	}

	/**
	 * @param sortNo
	 *            the sortNo to set
	 */
	public void setSortNo(final String sortNo) {
		SortNo = sortNo;

	}

	@Override
	public String toString() {
		// Prints the raw stored path, not the prefixed value returned by getAttachmentUrl.
		return "RetailItemCommAttachment [AttachmentType=" + AttachmentType
				+ ", AttachmentUrl=" + AttachmentUrl + ", SortNo=" + SortNo
				+ "]";
	}

	
}
