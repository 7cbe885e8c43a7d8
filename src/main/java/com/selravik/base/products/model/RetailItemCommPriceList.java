/*
 * Wraps the list of price entries found under the JSON key RetailItemCommPrice and parcels it as a
 * typed list. Each element is written through RetailItemCommPrice's own writeToParcel and rebuilt
 * through its CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailItemCommPriceList implements Parcelable {

	@SerializedName("RetailItemCommPrice")
	private List<RetailItemCommPrice> retailItemCommPrices;

	protected RetailItemCommPriceList(Parcel in) {
		// A list written as null is stored with a length of -1 and comes back as null rather than
		// as an empty list.
		retailItemCommPrices = in
				.createTypedArrayList(RetailItemCommPrice.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(retailItemCommPrices);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RetailItemCommPriceList> CREATOR = new Creator<RetailItemCommPriceList>() {
		@Override
		public RetailItemCommPriceList createFromParcel(Parcel in) {
			return new RetailItemCommPriceList(in);
		}

		@Override
		public RetailItemCommPriceList[] newArray(int size) {
			return new RetailItemCommPriceList[size];
		}
	};

	/**
	 * Returns the held list itself, so changes the caller makes to it show up in this object.
	 */
	public List<RetailItemCommPrice> getRetailItemCommPrice() {
		return retailItemCommPrices;
	}

	@Override
	public String toString() {
		return "RetailItemCommPriceList ["+ "RetailItemCommPrice=" + retailItemCommPrices + "]";
	}
	
	
	
}
