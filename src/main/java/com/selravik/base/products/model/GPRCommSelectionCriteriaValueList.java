/*
 * Holds the list of GPRCommSelectionCriteriaValue entries that Gson fills from JSON. It moves the
 * list through a Parcel using that element type's CREATOR, so each entry keeps its item references
 * and its selection flag.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GPRCommSelectionCriteriaValueList implements Parcelable {
	/**
	 * Gson matches the JSON key exactly as spelled in this annotation, not the field name, so
	 * renaming the field leaves parsing unchanged.
	 */
	@SerializedName("GPRCommSelectionCriteraValue")
	private List<GPRCommSelectionCriteriaValue> mGPRCommSelectionCriteriaValueList;

	public static final Parcelable.Creator<GPRCommSelectionCriteriaValueList> CREATOR = new Parcelable.Creator<GPRCommSelectionCriteriaValueList>() {
		public GPRCommSelectionCriteriaValueList createFromParcel(Parcel in) {
			return new GPRCommSelectionCriteriaValueList(in);
		}

		public GPRCommSelectionCriteriaValueList[] newArray(int size) {
			return new GPRCommSelectionCriteriaValueList[size];
		}
	};

	protected GPRCommSelectionCriteriaValueList(Parcel in) {
		this.mGPRCommSelectionCriteriaValueList = in.createTypedArrayList(GPRCommSelectionCriteriaValue.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the size and then each element, which pairs with createTypedArrayList in the
		// parcel constructor.
		dest.writeTypedList(mGPRCommSelectionCriteriaValueList);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return The GPRCommSelectionCriteriaValueList
	 */
	public List<GPRCommSelectionCriteriaValue> getGPRCommSelectionCriteriaValueList() {
		return mGPRCommSelectionCriteriaValueList;
	}

	@Override
	public String toString() {
		return "GPRCommSelectionCriteriaValueList [mGPRCommSelectionCriteriaValueList="
				+ mGPRCommSelectionCriteriaValueList + "]";
	}
}
