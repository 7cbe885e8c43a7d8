/*
 * Wraps the texts of one care instruction in one list and parcels it as a typed list. Each
 * RetailItemCareInstructionText is written and rebuilt through its own methods and CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RetailItemCareInstructionTextList implements Parcelable {

	private List<RetailItemCareInstructionText> RetailItemCareInstructionText_2;

	protected RetailItemCareInstructionTextList(Parcel in) {
		// A list written as null comes back as null here, and an empty list comes back empty.
		RetailItemCareInstructionText_2=in.createTypedArrayList(RetailItemCareInstructionText.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(RetailItemCareInstructionText_2);
	}

	public static final Creator<RetailItemCareInstructionTextList> CREATOR=new Creator<RetailItemCareInstructionTextList>() {
		@Override
		public RetailItemCareInstructionTextList createFromParcel(Parcel in) {
			return new RetailItemCareInstructionTextList(in);
		}

		@Override
		public RetailItemCareInstructionTextList[] newArray(int size) {
			return new RetailItemCareInstructionTextList[size];
		}
	};

	/**
	 * @return the RetailItemCareInstructionText
	 */
	public List<RetailItemCareInstructionText> getRetailItemCareInstructionText() {
		// Returns the stored list itself, so a caller's edits change this object.
		return RetailItemCareInstructionText_2;
	}
	
	@Override
	public String toString() {
		// Each text prints through its own toString, showing its text and sort number.
		return "RetailItemCareInstructionTextList [RetailItemCareInstructionText="
				+ RetailItemCareInstructionText_2 + "]";
	}

}
