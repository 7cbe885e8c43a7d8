/*
 * Wraps the list of customer materials found under the JSON key RetailItemCustomerMaterial.
 * Parceling the list recurses, because each element writes its own strings and its nested part
 * material list.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailItemCustomerMaterialList implements Parcelable {

	@SerializedName("RetailItemCustomerMaterial")
	private List<RetailItemCustomerMaterial> retailItemCustomerMaterials;

	protected RetailItemCustomerMaterialList(Parcel in) {
		// Each element is rebuilt through RetailItemCustomerMaterial.CREATOR; a list written as
		// null reads back as null.
		retailItemCustomerMaterials = in
				.createTypedArrayList(RetailItemCustomerMaterial.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the element count, then each element's writeToParcel in list order.
		dest.writeTypedList(retailItemCustomerMaterials);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RetailItemCustomerMaterialList> CREATOR = new Creator<RetailItemCustomerMaterialList>() {
		@Override
		public RetailItemCustomerMaterialList createFromParcel(Parcel in) {
			return new RetailItemCustomerMaterialList(in);
		}

		@Override
		public RetailItemCustomerMaterialList[] newArray(int size) {
			return new RetailItemCustomerMaterialList[size];
		}
	};

	/**
	 * @return the retailItemCustomerMaterial
	 */
	public List<RetailItemCustomerMaterial> getRetailItemCustomerMaterial() {
		return retailItemCustomerMaterials;
	}

	@Override
	public String toString() {
		return "RetailItemCustomerMaterialList ["
				+ "RetailItemCustomerMaterial="
				+ retailItemCustomerMaterials + "]";
	}
	
	
}
