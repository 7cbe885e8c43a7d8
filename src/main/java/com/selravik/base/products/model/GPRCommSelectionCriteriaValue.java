/*
 * Pairs a selection criterion value with the ItemRefList of items that carry it, plus an
 * isValueSelected flag that is not mapped from JSON and is set through setValueSelected. All three
 * travel in a Parcel, with the nullable Boolean packed into a single byte.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GPRCommSelectionCriteriaValue implements Parcelable {
	@SerializedName("SelectionCriteriaValue")
	private String mSelectionCriteriaValue;
	@SerializedName("ItemRefList")
	private ItemRefList mItemRefList;

	private Boolean isValueSelected = false;

	public static final Parcelable.Creator<GPRCommSelectionCriteriaValue> CREATOR = new Parcelable.Creator<GPRCommSelectionCriteriaValue>() {
		public GPRCommSelectionCriteriaValue createFromParcel(Parcel in) {
			return new GPRCommSelectionCriteriaValue(in);
		}

		public GPRCommSelectionCriteriaValue[] newArray(int size) {
			return new GPRCommSelectionCriteriaValue[size];
		}
	};

	protected GPRCommSelectionCriteriaValue(Parcel in) {
		mSelectionCriteriaValue = in.readString();
		// The byte follows the scheme in writeToParcel: 0 gives null, 1 gives true, and any other
		// value, 2 included, gives false. For example, a selected value writes 1 and reads back as
		// Boolean.TRUE.
		byte isValueSelectedVal = in.readByte();
		isValueSelected = isValueSelectedVal == 0x00 ? null : isValueSelectedVal == 0x01;
		// The class loader of ItemRefList is passed so the framework can resolve the class named
		// in the parcel. A null list written by writeParcelable reads back as null.
		mItemRefList = (ItemRefList) in.readParcelable(ItemRefList.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mSelectionCriteriaValue);
		// 0 = null, 1 = true, 2 = false
		dest.writeByte((byte) (isValueSelected == null ? 0x00 : isValueSelected ? 0x01 : 0x02));
		dest.writeParcelable(mItemRefList, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return The mItemRefList
	 */
	public ItemRefList getItemRefList() {
		return mItemRefList;
	}

	/**
	 * @return The mSelectionCriteriaValue
	 */
	public String getSelectionCriteriaValue() {
		return mSelectionCriteriaValue;
	}

	/**
	 * @return Whether the value is selected
	 */
	public Boolean getValueSelected() {
		return isValueSelected;
	}

	/**
	 * @param valueSelected
	 *            whether the value is selected
	 */
	public void setValueSelected(Boolean valueSelected) {
		isValueSelected = valueSelected;
	}

	@Override
	public String toString() {
		return "GPRCommSelectionCriteriaValue [mSelectionCriteriaValue=" + mSelectionCriteriaValue + ", mItemRefList="
				+ mItemRefList + "]";
	}

}
