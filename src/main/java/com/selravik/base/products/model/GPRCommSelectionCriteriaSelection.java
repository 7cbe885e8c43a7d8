/*
 * Holds one selection criterion as three strings (code, name and value). Gson fills them from
 * JSON, and the object moves between Android components as a Parcel. The parcel constructor reads
 * the strings in the same order that writeToParcel writes them.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GPRCommSelectionCriteriaSelection implements Parcelable {
	@SerializedName("SelectionCriteriaCode")
	private String mSelectionCriteriaCode;
	@SerializedName("SelectionCriteriaName")
	private String mSelectionCriteriaName;
	@SerializedName("SelectionCriteriaValue")
	private String mSelectionCriteriaValue;

	/**
	 * Android looks up this public static field by name to rebuild instances, and newArray lets
	 * the framework allocate typed arrays of them.
	 */
	public static final Parcelable.Creator<GPRCommSelectionCriteriaSelection> CREATOR = new Parcelable.Creator<GPRCommSelectionCriteriaSelection>() {
		public GPRCommSelectionCriteriaSelection createFromParcel(Parcel in) {
			return new GPRCommSelectionCriteriaSelection(in);
		}

		public GPRCommSelectionCriteriaSelection[] newArray(int size) {
			return new GPRCommSelectionCriteriaSelection[size];
		}
	};

	/**
	 * The read order must match writeToParcel exactly: code, then name, then value. A Parcel
	 * carries no field names, so swapping two lines on one side silently swaps the fields.
	 */
	protected GPRCommSelectionCriteriaSelection(Parcel in) {
		mSelectionCriteriaCode = in.readString();
		mSelectionCriteriaName = in.readString();
		mSelectionCriteriaValue = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mSelectionCriteriaCode);
		dest.writeString(mSelectionCriteriaName);
		dest.writeString(mSelectionCriteriaValue);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return The mSelectionCriteriaCode
	 */
	public String getSelectionCriteriaCode() {
		return mSelectionCriteriaCode;
	}

	/**
	 * @return The mSelectionCriteriaName
	 */
	public String getSelectionCriteriaName() {
		return mSelectionCriteriaName;
	}

	/**
	 * @return The mSelectionCriteriaValue
	 */
	public String getSelectionCriteriaValue() {
		return mSelectionCriteriaValue;
	}

	@Override
	public String toString() {
		return "GPRCommSelectionCriteriaSelection [mSelectionCriteriaCode=" + mSelectionCriteriaCode
				+ ", mSelectionCriteriaName=" + mSelectionCriteriaName + ", mSelectionCriteriaValue="
				+ mSelectionCriteriaValue + "]";
	}

}
