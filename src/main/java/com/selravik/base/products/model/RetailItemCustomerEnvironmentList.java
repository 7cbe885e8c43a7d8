/*
 * Holds a single RetailItemCustomerEnvironment, not a collection, and parcels it as one nested
 * Parcelable. The nested object writes itself through its own writeToParcel and is rebuilt through
 * its CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailItemCustomerEnvironmentList implements Parcelable {

	/**
	 * The field has the same simple name as its type.
	 */
	private RetailItemCustomerEnvironment RetailItemCustomerEnvironment;

	protected RetailItemCustomerEnvironmentList(Parcel in) {
		// The type's class loader lets the Parcel load the class named in the data; a null written
		// earlier reads back as null.
		RetailItemCustomerEnvironment = in
				.readParcelable(RetailItemCustomerEnvironment.class
						.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the object's class name followed by its contents, so the reader can pick the
		// matching CREATOR.
		dest.writeParcelable(RetailItemCustomerEnvironment, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RetailItemCustomerEnvironmentList> CREATOR = new Creator<RetailItemCustomerEnvironmentList>() {
		@Override
		public RetailItemCustomerEnvironmentList createFromParcel(Parcel in) {
			return new RetailItemCustomerEnvironmentList(in);
		}

		@Override
		public RetailItemCustomerEnvironmentList[] newArray(int size) {
			return new RetailItemCustomerEnvironmentList[size];
		}
	};

	/**
	 * @return the retailItemCustomerEnvironment
	 */
	public RetailItemCustomerEnvironment getRetailItemCustomerEnvironment() {
		return RetailItemCustomerEnvironment;
	}

	@Override
	public String toString() {
		return "RetailItemCustomerEnvironmentList ["
				+ "RetailItemCustomerEnvironment=" + RetailItemCustomerEnvironment
				+ "]";
	}
	
	
	
	
}
