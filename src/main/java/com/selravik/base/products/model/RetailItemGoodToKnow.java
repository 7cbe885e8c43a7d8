/*
 * Holds one "good to know" entry: a type name, a text and a sort number. The three strings are
 * parceled in a fixed order.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailItemGoodToKnow implements Parcelable {

	/**
	 * With no SerializedName, Gson's default naming maps each of these fields to a JSON key of the
	 * same name.
	 */
	private String GoodToKnowTypeNameEn;
	private String GoodToKnowText;
	private String SortNo;

	/**
	 * Reads type name, text, then sort number, matching writeToParcel; reading them in another
	 * order would swap the values silently, because all three are strings.
	 */
	protected RetailItemGoodToKnow(Parcel in) {
		GoodToKnowTypeNameEn = in.readString();
		GoodToKnowText = in.readString();
		SortNo = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(GoodToKnowTypeNameEn);
		dest.writeString(GoodToKnowText);
		dest.writeString(SortNo);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * RetailItemGoodToKnowList passes this CREATOR to createTypedArrayList to rebuild its
	 * elements.
	 */
	public static final Creator<RetailItemGoodToKnow> CREATOR = new Creator<RetailItemGoodToKnow>() {
		@Override
		public RetailItemGoodToKnow createFromParcel(Parcel in) {
			return new RetailItemGoodToKnow(in);
		}

		@Override
		public RetailItemGoodToKnow[] newArray(int size) {
			return new RetailItemGoodToKnow[size];
		}
	};

	/**
	 * @return the goodToKnowText
	 */
	public String getGoodToKnowText() {
		return GoodToKnowText;
	}

	/**
	 * @return the goodToKnowTypeNameEn
	 */
	public String getGoodToKnowTypeNameEn() {
		return GoodToKnowTypeNameEn;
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
		return "RetailItemGoodToKnow ["+ "GoodToKnowTypeNameEn=" + GoodToKnowTypeNameEn + ", GoodToKnowText="+ GoodToKnowText + ", SortNo=" + SortNo + "]";
	}
	
	
}
