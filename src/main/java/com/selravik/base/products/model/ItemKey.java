/*
 * Holds an item type and an item number, read from JSON under ItemType and ItemNo, and parcels
 * them as two strings in that order. Only the item number can be changed after creation.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ItemKey implements Parcelable {
	@SerializedName("ItemType")
	private String mItemType;
	@SerializedName("ItemNo")
	private String mItemNo;

	public static final Parcelable.Creator<ItemKey> CREATOR = new Parcelable.Creator<ItemKey>() {
		public ItemKey createFromParcel(Parcel in) {
			return new ItemKey(in);
		}

		public ItemKey[] newArray(int size) {
			return new ItemKey[size];
		}
	};

	/**
	 * Fields are read in the order writeToParcel writes them, type first and then number. Any
	 * change to one side needs the same change on the other.
	 */
	protected ItemKey(Parcel in) {
		this.mItemType = in.readString();
		this.mItemNo = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mItemType);
		dest.writeString(this.mItemNo);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return The itemNo
	 */
	public String getItemNo() {
		return mItemNo;
	}

	/**
	 * @return The itemType
	 */
	public String getItemType() {
		return mItemType;
	}

	/**
	 * @param mItemNo
	 *            the mItemNo to set
	 */
	public void setItemNo(String mItemNo) {
		this.mItemNo = mItemNo;
	}

	@Override
	public String toString() {
		return "ItemKey [mItemType=" + mItemType + ", mItemNo=" + mItemNo + "]";
	}
}
