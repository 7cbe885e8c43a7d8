/*
 * Holds one care instruction group: a header, a product type text, a sort number and a nested list
 * of instruction texts, passed between components as a Parcelable. The three strings are parceled
 * first and the nested list last, and the constructor reads them back in that same order. Only the
 * sort number has a setter.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailItemCareInstruction implements Parcelable {

	private String CareInstructionHeader;

	private String ProductTypeText;

	private String SortNo;

	/**
	 * This field has the same name as its type. In the constructor, the class literal still names
	 * the type, because a class literal can only take a type name.
	 */
	private RetailItemCareInstructionTextList RetailItemCareInstructionTextList;
	
	protected RetailItemCareInstruction(Parcel in) {
		CareInstructionHeader = in.readString();
		ProductTypeText=in.readString();
		SortNo=in.readString();
		// The nested list is rebuilt with its own class loader and comes back null if it was
		// written as null.
		RetailItemCareInstructionTextList=in.readParcelable(RetailItemCareInstructionTextList.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(CareInstructionHeader);
		dest.writeString(ProductTypeText);
		dest.writeString(SortNo);
		dest.writeParcelable(RetailItemCareInstructionTextList,flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RetailItemCareInstruction> CREATOR=new Creator<RetailItemCareInstruction>() {
		@Override
		public RetailItemCareInstruction createFromParcel(Parcel in) {
			return new RetailItemCareInstruction(in);
		}

		@Override
		public RetailItemCareInstruction[] newArray(int size) {
			return new RetailItemCareInstruction[size];
		}
	};

	/**
	 * @return the careInstructionHeader
	 */
	public String getCareInstructionHeader() {
		return CareInstructionHeader;
	}

	/**
	 * @return the productTypeText
	 */
	public String getProductTypeText() {
		return ProductTypeText;
	}

	/**
	 * @return the sortNo
	 */
	public String getSortNo() {
		return SortNo;
	}

	/**
	 * @return the retailItemCareInstructionTextList
	 */
	public RetailItemCareInstructionTextList getRetailItemCareInstructionTextList() {
		return RetailItemCareInstructionTextList;
	}

	/**
	 * @param sortNo
	 *            the sortNo to set
	 */
	public void setSortNo(final String sortNo) {
		SortNo = sortNo;
	}

	/**
	 * The nested list prints through its own toString, so the output shows every instruction text
	 * inline.
	 */
	@Override
	public String toString() {
		return "RetailItemCareInstruction [CareInstructionHeader="
				+ CareInstructionHeader + ", ProductTypeText=" + ProductTypeText
				+ ", SortNo=" + SortNo + ", RetailItemCareInstructionTextList="
				+ RetailItemCareInstructionTextList + "]";
	}

}
