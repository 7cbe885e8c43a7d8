/*
 * Wraps the list of GPRCommSelectionCriteria that Gson reads from the JSON key
 * GPRCommSelectionCriteria, and carries it across Android parcels. The parcel constructor and
 * writeToParcel both go through the element type's CREATOR, so the list survives as long as each
 * element can parcel itself.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GPRCommSelectionCriteriaList implements Parcelable {
	@SerializedName("GPRCommSelectionCriteria")
	private List<GPRCommSelectionCriteria> mGPRCommSelectionCriteria;

	public static final Parcelable.Creator<GPRCommSelectionCriteriaList> CREATOR = new Parcelable.Creator<GPRCommSelectionCriteriaList>() {
		public GPRCommSelectionCriteriaList createFromParcel(Parcel in) {
			return new GPRCommSelectionCriteriaList(in);
		}

		public GPRCommSelectionCriteriaList[] newArray(int size) {
			return new GPRCommSelectionCriteriaList[size];
		}
	};

	protected GPRCommSelectionCriteriaList(Parcel in) {
		// Reads the count written by writeTypedList and then each element. A list that was null
		// when written comes back as null, not as an empty list.
		this.mGPRCommSelectionCriteria = in.createTypedArrayList(GPRCommSelectionCriteria.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(mGPRCommSelectionCriteria);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return The GPRCommSelectionCriteria list
	 */
	public List<GPRCommSelectionCriteria> getGPRCommSelectionCriteria() {
		return mGPRCommSelectionCriteria;
	}

	@Override
	public String toString() {
		return "GPRCommSelectionCriteriaList [mGPRCommSelectionCriteria=" + mGPRCommSelectionCriteria + "]";
	}
}
