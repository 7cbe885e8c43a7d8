/*
 * Wraps a list of RetailItemPartMaterial entries and parcels it as a typed list rebuilt through
 * the element class's CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RetailItemPartMaterialList implements Parcelable {
	
	private List<RetailItemPartMaterial> RetailItemPartMaterial = null;
	
	public List<RetailItemPartMaterial> getRetailItemPartMaterial() {
		return RetailItemPartMaterial;
	}

	@Override
	public String toString() {
		return "RetailItemPartMaterialList [RetailItemPartMaterial="
				+ RetailItemPartMaterial + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null list is written as a null marker and comes back as null when read with
		// createTypedArrayList.
		dest.writeTypedList(RetailItemPartMaterial);
	}

	public static final Creator<RetailItemPartMaterialList> CREATOR = new Creator<RetailItemPartMaterialList>() {
		public RetailItemPartMaterialList createFromParcel(Parcel source) {
			return new RetailItemPartMaterialList(source);
		}

		public RetailItemPartMaterialList[] newArray(int size) {
			return new RetailItemPartMaterialList[size];
		}
	};

	protected RetailItemPartMaterialList(Parcel in) {
		// qualified because the field shadows the class name
		RetailItemPartMaterial = in.createTypedArrayList(com.selravik.base.products.model.RetailItemPartMaterial.CREATOR);
	}
	
}
