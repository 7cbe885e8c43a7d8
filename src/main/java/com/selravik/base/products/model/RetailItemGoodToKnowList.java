/*
 * Wraps the list of "good to know" entries found under the JSON key RetailItemGoodToKnow. The list
 * is parceled with writeTypedList and rebuilt through RetailItemGoodToKnow.CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailItemGoodToKnowList implements Parcelable{

	@SerializedName("RetailItemGoodToKnow")
	private List<RetailItemGoodToKnow> retailItemGoodToKnows;

	protected RetailItemGoodToKnowList(Parcel in) {
		// A list written as null, stored with a length of -1, comes back as null rather than as an
		// empty list.
		retailItemGoodToKnows = in
				.createTypedArrayList(RetailItemGoodToKnow.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the element count and then each element's three strings.
		dest.writeTypedList(retailItemGoodToKnows);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RetailItemGoodToKnowList> CREATOR = new Creator<RetailItemGoodToKnowList>() {
		@Override
		public RetailItemGoodToKnowList createFromParcel(Parcel in) {
			return new RetailItemGoodToKnowList(in);
		}

		@Override
		public RetailItemGoodToKnowList[] newArray(int size) {
			return new RetailItemGoodToKnowList[size];
		}
	};

	/**
	 * @return the retailItemGoodToKnow
	 */
	public List<RetailItemGoodToKnow> getRetailItemGoodToKnow() {
		return retailItemGoodToKnows;
	}
	
	@Override
	public String toString() {
		return "RetailItemGoodToKnowList [" + "RetailItemGoodToKnow=" + retailItemGoodToKnows + "]";
	}

}
