/*
 * Groups a product type text and a sort number with a list of environment texts. Parceling writes
 * the two strings and then the typed list, and the constructor reads them back in that order, with
 * each list element rebuilt through RetailItemEnvironmentText.CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RetailItemCustomerEnvironment implements Parcelable {

	private String ProductTypeText;
	private String SortNo;
	/**
	 * Without SerializedName, Gson's default naming maps the JSON key of the same name onto this
	 * list of RetailItemEnvironmentText elements.
	 */
	private List<RetailItemEnvironmentText> RetailItemEnvironmentTextList;

	/**
	 * The read order must stay product type text, sort number, then list, because that is the
	 * order writeToParcel writes them.
	 */
	protected RetailItemCustomerEnvironment(Parcel in) {
		ProductTypeText = in.readString();
		SortNo = in.readString();
		// A list written as null comes back as null, not as an empty list.
		RetailItemEnvironmentTextList = in
				.createTypedArrayList(RetailItemEnvironmentText.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ProductTypeText);
		dest.writeString(SortNo);
		// Written last so it lines up with the last read in the constructor.
		dest.writeTypedList(RetailItemEnvironmentTextList);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RetailItemCustomerEnvironment> CREATOR = new Creator<RetailItemCustomerEnvironment>() {
		@Override
		public RetailItemCustomerEnvironment createFromParcel(Parcel in) {
			return new RetailItemCustomerEnvironment(in);
		}

		@Override
		public RetailItemCustomerEnvironment[] newArray(int size) {
			return new RetailItemCustomerEnvironment[size];
		}
	};

	/**
	 * @return the productTypeText
	 */
	public String getProductTypeText() {
		return ProductTypeText;
	}

	/**
	 * @return the retailItemEnvironmentTextList
	 */
	public List<RetailItemEnvironmentText> getRetailItemEnvironmentTextList() {
		return RetailItemEnvironmentTextList;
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
		return "RetailItemCustomerEnvironment [ProductTypeText="
				+ ProductTypeText + ", SortNo=" + SortNo
				+ ", RetailItemEnvironmentTextList="
				+ RetailItemEnvironmentTextList + "]";
	}

}
