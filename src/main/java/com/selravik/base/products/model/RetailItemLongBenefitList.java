/*
 * Wraps a list of RetailItemLongBenefit entries and parcels it as a typed list rebuilt through the
 * element class's CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RetailItemLongBenefitList implements Parcelable {
	
	private List<RetailItemLongBenefit> RetailItemLongBenefit = null;
	
	public List<RetailItemLongBenefit> getRetailItemLongBenefit() {
		return RetailItemLongBenefit;
	}

	@Override
	public String toString() {
		return "RetailItemLongBenefitList [RetailItemLongBenefit="
				+ RetailItemLongBenefit + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null list is written as a null marker, and createTypedArrayList in the constructor
		// then returns null, so the null state survives the round trip.
		dest.writeTypedList(RetailItemLongBenefit);
	}

	public static final Creator<RetailItemLongBenefitList> CREATOR = new Creator<RetailItemLongBenefitList>() {
		public RetailItemLongBenefitList createFromParcel(Parcel source) {
			return new RetailItemLongBenefitList(source);
		}

		public RetailItemLongBenefitList[] newArray(int size) {
			return new RetailItemLongBenefitList[size];
		}
	};

	protected RetailItemLongBenefitList(Parcel in) {
		// qualified because the field shadows the class name
		RetailItemLongBenefit = in.createTypedArrayList(com.selravik.base.products.model.RetailItemLongBenefit.CREATOR);
	}
	
}
