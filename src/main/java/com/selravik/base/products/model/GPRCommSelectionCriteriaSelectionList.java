/*
 * Carries the list of GPRCommSelectionCriteriaSelection entries that Gson maps from the JSON key
 * GPRCommSelectionCriteriaSelection. It flattens the list into a Parcel element by element through
 * that type's CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GPRCommSelectionCriteriaSelectionList implements Parcelable {
	@SerializedName("GPRCommSelectionCriteriaSelection")
	private List<GPRCommSelectionCriteriaSelection> mGPRCommSelectionCriteriaSelection;

	public static final Parcelable.Creator<GPRCommSelectionCriteriaSelectionList> CREATOR = new Parcelable.Creator<GPRCommSelectionCriteriaSelectionList>() {
		public GPRCommSelectionCriteriaSelectionList createFromParcel(Parcel in) {
			return new GPRCommSelectionCriteriaSelectionList(in);
		}

		public GPRCommSelectionCriteriaSelectionList[] newArray(int size) {
			return new GPRCommSelectionCriteriaSelectionList[size];
		}
	};

	protected GPRCommSelectionCriteriaSelectionList(Parcel in) {
		// Rebuilds an ArrayList from the count and elements written by writeTypedList. A list that
		// was null when written is read back as null, and a null element comes back as null in its
		// slot.
		this.mGPRCommSelectionCriteriaSelection = in.createTypedArrayList(GPRCommSelectionCriteriaSelection.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(mGPRCommSelectionCriteriaSelection);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return The GPRCommSelectionCriteriaSelection
	 */
	public List<GPRCommSelectionCriteriaSelection> getGPRCommSelectionCriteriaSelection() {
		// Returns the held list itself, so changes the caller makes to it alter this object's
		// state.
		return mGPRCommSelectionCriteriaSelection;
	}

	@Override
	public String toString() {
		return "GPRCommSelectionCriteriaSelectionList [GPRCommSelectionCriteriaSelection="
				+ mGPRCommSelectionCriteriaSelection + "]";
	}
}
