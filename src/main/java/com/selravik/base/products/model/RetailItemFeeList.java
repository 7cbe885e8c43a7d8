/*
 * Wraps the list of fees found under the JSON key RetailItemFee. It parcels them as a typed list
 * rebuilt through RetailItemFee.CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailItemFeeList implements Parcelable {

	@SerializedName("RetailItemFee")
	private List<RetailItemFee> retailItemFees;

	protected RetailItemFeeList(Parcel in) {
		// A list written as null is read back as null, so the getter can return null.
		retailItemFees = in.createTypedArrayList(RetailItemFee.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the size, then each fee in order, including its null flag byte.
		dest.writeTypedList(retailItemFees);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RetailItemFeeList> CREATOR = new Creator<RetailItemFeeList>() {
		@Override
		public RetailItemFeeList createFromParcel(Parcel in) {
			return new RetailItemFeeList(in);
		}

		@Override
		public RetailItemFeeList[] newArray(int size) {
			return new RetailItemFeeList[size];
		}
	};

	/**
	 * @return the retailItemFee
	 */
	public List<RetailItemFee> getRetailItemFee() {
		return retailItemFees;
	}

	@Override
	public String toString() {
		return "RetailItemFeeList [" + "RetailItemFee=" + retailItemFees + "]";
	}

}
