/*
 * Carries one environment text with its sort number and is the element type of
 * RetailItemCustomerEnvironment's list. The two strings are parceled in a fixed order.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailItemEnvironmentText implements Parcelable {

	/**
	 * With no SerializedName, Gson's default naming matches these fields to JSON keys of the same
	 * name.
	 */
	private String EnvironmentText;
	private String SortNo;

	/**
	 * Reads text first and then sort number, the order writeToParcel uses; any change must be made
	 * on both sides.
	 */
	protected RetailItemEnvironmentText(Parcel in) {
		EnvironmentText = in.readString();
		SortNo = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(EnvironmentText);
		dest.writeString(SortNo);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * RetailItemCustomerEnvironment passes this CREATOR to createTypedArrayList to rebuild its
	 * list elements.
	 */
	public static final Creator<RetailItemEnvironmentText> CREATOR = new Creator<RetailItemEnvironmentText>() {
		@Override
		public RetailItemEnvironmentText createFromParcel(Parcel in) {
			return new RetailItemEnvironmentText(in);
		}

		@Override
		public RetailItemEnvironmentText[] newArray(int size) {
			return new RetailItemEnvironmentText[size];
		}
	};

	/**
	 * @return the environmentText
	 */
	public String getEnvironmentText() {
		return EnvironmentText;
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
	public void setSortNo(String sortNo) {
		SortNo = sortNo;
	}

	@Override
	public String toString() {
		return "RetailItemEnvironmentText [EnvironmentText=" + EnvironmentText
				+ ", SortNo=" + SortNo + "]";
	}

}
