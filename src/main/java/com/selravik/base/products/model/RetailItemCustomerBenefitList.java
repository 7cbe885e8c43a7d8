/*
 * Wraps the list of customer benefits found under the JSON key RetailItemCustomerBenefit. The list
 * is parceled with writeTypedList and rebuilt element by element through
 * RetailItemCustomerBenefit.CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailItemCustomerBenefitList implements Parcelable{

	@SerializedName("RetailItemCustomerBenefit")
	private List<RetailItemCustomerBenefit> retailItemCustomerBenefits;

	protected RetailItemCustomerBenefitList(Parcel in) {
		// A null list, written with a length of -1, is read back as null, so readers of the getter
		// must allow for null as well as empty.
		retailItemCustomerBenefits = in
				.createTypedArrayList(RetailItemCustomerBenefit.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the size and then calls each element's writeToParcel.
		dest.writeTypedList(retailItemCustomerBenefits);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RetailItemCustomerBenefitList> CREATOR = new Creator<RetailItemCustomerBenefitList>() {
		@Override
		public RetailItemCustomerBenefitList createFromParcel(Parcel in) {
			return new RetailItemCustomerBenefitList(in);
		}

		@Override
		public RetailItemCustomerBenefitList[] newArray(int size) {
			return new RetailItemCustomerBenefitList[size];
		}
	};

	/**
	 * @return the retailItemCustomerBenefit
	 */
	public List<RetailItemCustomerBenefit> getRetailItemCustomerBenefit() {
		return retailItemCustomerBenefits;
	}

	@Override
	public String toString() {
		return "RetailItemCustomerBenefitList ["
				+ "RetailItemCustomerBenefit="
				+ retailItemCustomerBenefits + "]";
	}
	
	
}
