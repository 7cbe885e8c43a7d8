/*
 * Wraps the care instructions of an item in one list and parcels it as a typed list. Each
 * RetailItemCareInstruction is written by its own writeToParcel and rebuilt through its CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RetailItemCareInstructionList implements Parcelable {

	private List<RetailItemCareInstruction> RetailItemCareInstruction_2;

	protected RetailItemCareInstructionList(Parcel in) {
		// A list written as null comes back as null, not as an empty list, so callers of the
		// getter may receive null.
		RetailItemCareInstruction_2=in.createTypedArrayList(RetailItemCareInstruction.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(RetailItemCareInstruction_2);
	}

	public static final Creator<RetailItemCareInstructionList> CREATOR=new Creator<RetailItemCareInstructionList>() {
		@Override
		public RetailItemCareInstructionList createFromParcel(Parcel in) {
			return new RetailItemCareInstructionList(in);
		}

		@Override
		public RetailItemCareInstructionList[] newArray(int size) {
			return new RetailItemCareInstructionList[size];
		}
	};

	/**
	 * @return the care instructions
	 */
	public List<RetailItemCareInstruction> getRetailItemCareInstruction() {
		// Returns the stored list itself, so a caller's changes alter this object.
		return RetailItemCareInstruction_2;
	}
	
	
	@Override
	public String toString() {
		// Each element prints through its own toString, which includes its nested instruction
		// texts.
		return "RetailItemCareInstructionList [RetailItemCareInstruction="
				+ RetailItemCareInstruction_2 + "]";
	}

}
