/*
 * Wraps the ItemRef list that Gson reads from the JSON key ItemRef and that
 * GPRCommSelectionCriteriaValue carries in its parcel. The list is written and read through
 * ItemRef.CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemRefList implements Parcelable {
	@SerializedName("ItemRef")
	private List<ItemRef> mItemRefList;

	public static final Parcelable.Creator<ItemRefList> CREATOR = new Parcelable.Creator<ItemRefList>() {
		public ItemRefList createFromParcel(Parcel in) {
			return new ItemRefList(in);
		}

		public ItemRefList[] newArray(int size) {
			return new ItemRefList[size];
		}
	};

	protected ItemRefList(Parcel in) {
		// A list written as null comes back as null rather than empty, so callers of
		// getItemRefList must allow for null.
		this.mItemRefList = in.createTypedArrayList(ItemRef.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(mItemRefList);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return The mItemRefList
	 */
	public List<ItemRef> getItemRefList() {
		return mItemRefList;
	}

	@Override
	public String toString() {
		return "ItemRefList [mItemRefList=" + mItemRefList + "]";
	}
}
