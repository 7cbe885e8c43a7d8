/*
 * Combines a product type text and a sort number with one nested RetailItemPartMaterialList, all
 * carried through a Parcel. The strings go first and the nested Parcelable last, and the
 * constructor must mirror that order.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailItemCustomerMaterial implements Parcelable{

	private String ProductTypeText;
	private String SortNo;
	/**
	 * The field has the same simple name as its type, and no SerializedName, so Gson's default
	 * naming matches it to the same JSON key.
	 */
	private RetailItemPartMaterialList RetailItemPartMaterialList;
	
	/**
	 * Reading any value out of order would shift every later value.
	 */
	protected RetailItemCustomerMaterial(Parcel in) {
		ProductTypeText = in.readString();
		SortNo = in.readString();
		// The nested class's loader lets the Parcel instantiate the class whose name was written;
		// null is returned if null was written.
		RetailItemPartMaterialList = in
				.readParcelable(RetailItemPartMaterialList.class
						.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ProductTypeText);
		dest.writeString(SortNo);
		// Written last, matching the last read in the constructor.
		dest.writeParcelable(RetailItemPartMaterialList, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RetailItemCustomerMaterial> CREATOR = new Creator<RetailItemCustomerMaterial>() {
		@Override
		public RetailItemCustomerMaterial createFromParcel(Parcel in) {
			return new RetailItemCustomerMaterial(in);
		}

		@Override
		public RetailItemCustomerMaterial[] newArray(int size) {
			return new RetailItemCustomerMaterial[size];
		}
	};

	/**
	 * @return the productTypeText
	 */
	public String getProductTypeText() {
		return ProductTypeText;
	}

	/**
	 * @return the retailItemPartMaterialList
	 */
	public RetailItemPartMaterialList getRetailItemPartMaterialList() {
		return RetailItemPartMaterialList;
	}

	/**
	 * @return the sortNo
	 */
	public String getSortNo() {
		return SortNo;
	}

	/**
	 * @param sortNo the sortNo to set
	 */
	public void setSortNo(String sortNo) {
		// The sort number is the only field with a setter.
		SortNo = sortNo;
	}

	@Override
	public String toString() {
		return "RetailItemCustomerMaterial ["
				+ "ProductTypeText="
				+ ProductTypeText + ", SortNo=" + SortNo + ", RetailItemPartMaterialList=" + RetailItemPartMaterialList
				+ "]";
	}
	
}
