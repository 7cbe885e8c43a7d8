/*
 * Wraps the attachments of an item in one list and parcels it as a typed list. Each
 * RetailItemCommAttachment is written and rebuilt through its own methods and CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RetailItemCommAttachmentList implements Parcelable {

	private List<RetailItemCommAttachment> RetailItemCommAttachment_2;

	protected RetailItemCommAttachmentList(Parcel in) {
		// A list written as null comes back as null, not as an empty list.
		RetailItemCommAttachment_2=in.createTypedArrayList(RetailItemCommAttachment.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(RetailItemCommAttachment_2);
	}

	public static final Creator<RetailItemCommAttachmentList> CREATOR = new Creator<RetailItemCommAttachmentList>() {
		@Override
		public RetailItemCommAttachmentList createFromParcel(Parcel in) {
			return new RetailItemCommAttachmentList(in);
		}

		@Override
		public RetailItemCommAttachmentList[] newArray(int size) {
			return new RetailItemCommAttachmentList[size];
		}
	};

	/**
	 * @return the RetailItemCommAttachment
	 */
	public List<RetailItemCommAttachment> getRetailItemCommAttachment() {
		// Returns the stored list itself, so a caller's changes alter this object.
		return RetailItemCommAttachment_2;
	}
	
	@Override
	public String toString() {
		// Each attachment prints through its own toString, which shows the raw paths without the
		// host prefix.
		return "RetailItemCommAttachmentList [RetailItemCommAttachment="
				+ RetailItemCommAttachment_2 + "]";
	}

}
