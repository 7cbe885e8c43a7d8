/*
 * Holds one line of care instruction text with its sort number, both parceled as strings.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailItemCareInstructionText implements Parcelable {

	private String CareInstructionText;

	private String SortNo;

	/**
	 * The text is read before the sort number, matching the order in writeToParcel. Swapping one
	 * side alone would exchange the two values.
	 */
	protected RetailItemCareInstructionText(Parcel in) {
		CareInstructionText = in.readString();
		SortNo=in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(CareInstructionText);
		dest.writeString(SortNo);
	}

	public static final Creator<RetailItemCareInstructionText> CREATOR=new Creator<RetailItemCareInstructionText>() {
		@Override
		public RetailItemCareInstructionText createFromParcel(Parcel in) {
			return new RetailItemCareInstructionText(in);
		}

		@Override
		public RetailItemCareInstructionText[] newArray(int size) {
			return new RetailItemCareInstructionText[size];
		}
	};


	/**
	 * @return the careInstructionText
	 */
	public String getCareInstructionText() {
		return CareInstructionText;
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
		// Only the sort number can be changed after construction. The text has no setter.
		SortNo = sortNo;

	}

	@Override
	public String toString() {
		// Prints both raw fields, so a null field shows as the text null.
		return "RetailItemCareInstructionText [CareInstructionText="
				+ CareInstructionText + ", SortNo=" + SortNo + "]";
	}

}
