/*
 * Wraps the list of technical-information groups that Gson reads under the
 * "RetailItemTechnicalInformationGroup" key. It parcels the list as a typed list and rebuilds it
 * with RetailItemTechnicalInformationGroup.CREATOR, so each group's heading and nested list come
 * back as well.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailItemTechnicalInformationGroupList implements Parcelable {
	
	@SerializedName("RetailItemTechnicalInformationGroup")
	private List<RetailItemTechnicalInformationGroup> RetailItemTechnicalInformationGroup = null;
	
	public List<RetailItemTechnicalInformationGroup> getRetailItemTechnicalInformationGroup() {
		return RetailItemTechnicalInformationGroup;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each group is written through its own writeToParcel; a null list is written as a null
		// marker and read back as null.
		dest.writeTypedList(RetailItemTechnicalInformationGroup);
	}

	public static final Creator<RetailItemTechnicalInformationGroupList> CREATOR = new Creator<RetailItemTechnicalInformationGroupList>() {
		public RetailItemTechnicalInformationGroupList createFromParcel(Parcel source) {
			return new RetailItemTechnicalInformationGroupList(source);
		}

		public RetailItemTechnicalInformationGroupList[] newArray(int size) {
			return new RetailItemTechnicalInformationGroupList[size];
		}
	};

	protected RetailItemTechnicalInformationGroupList(Parcel in) {
		// qualified because the field shadows the class name
		RetailItemTechnicalInformationGroup = in.createTypedArrayList(com.selravik.base.products.model.RetailItemTechnicalInformationGroup.CREATOR);
	}
	
}
