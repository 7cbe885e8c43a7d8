/*
 * Wraps a list of RetailItemTechnicalInformation entries and parcels it as a typed list rebuilt
 * through the element class's CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RetailItemTechnicalInformationList implements Parcelable {
	
	private List<RetailItemTechnicalInformation> RetailItemTechnicalInformation = null;
	
	public List<RetailItemTechnicalInformation> getRetailItemTechnicalInformation() {
		return RetailItemTechnicalInformation;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null list is written as a null marker and comes back as null through
		// createTypedArrayList.
		dest.writeTypedList(RetailItemTechnicalInformation);
	}

	public static final Creator<RetailItemTechnicalInformationList> CREATOR = new Creator<RetailItemTechnicalInformationList>() {
		public RetailItemTechnicalInformationList createFromParcel(Parcel source) {
			return new RetailItemTechnicalInformationList(source);
		}

		public RetailItemTechnicalInformationList[] newArray(int size) {
			return new RetailItemTechnicalInformationList[size];
		}
	};

	protected RetailItemTechnicalInformationList(Parcel in) {
		// qualified because the field shadows the class name
		RetailItemTechnicalInformation = in.createTypedArrayList(com.selravik.base.products.model.RetailItemTechnicalInformation.CREATOR);
	}
	
}
