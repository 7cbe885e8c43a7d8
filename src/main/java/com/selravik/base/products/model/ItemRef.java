/*
 * Describes a referenced item by type, number, URL and RetailItemImageList, mapped from JSON and
 * carried through Parcels. Identity rests on the item number alone, because equals and hashCode
 * both look only at mItemNo.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ItemRef implements Parcelable {
	@SerializedName("ItemType")
	private String mItemType;
	@SerializedName("ItemNo")
	private String mItemNo;
	@SerializedName("ItemUrl")
	private String mItemURI;
	@SerializedName("RetailItemImageList")
	private RetailItemImageList mRetailItemImageList;

	public static final Parcelable.Creator<ItemRef> CREATOR = new Parcelable.Creator<ItemRef>() {
		public ItemRef createFromParcel(Parcel in) {
			return new ItemRef(in);
		}

		public ItemRef[] newArray(int size) {
			return new ItemRef[size];
		}
	};

	protected ItemRef(Parcel in) {
		this.mItemType = in.readString();
		this.mItemNo = in.readString();
		this.mItemURI = in.readString();
		mRetailItemImageList = in.readParcelable(RetailItemImageList.class.getClassLoader());
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (this == obj) {
			return true;
		}

		if (obj == null || getClass() != obj.getClass()) {
			return false;
		} else {

			ItemRef itemRef = (ItemRef) obj;
			if (this.mItemNo != null ? this.mItemNo.equals(itemRef.mItemNo) : itemRef.mItemNo == null) {
				result = true;
			}
		}

		return result;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mItemType);
		dest.writeString(this.mItemNo);
		dest.writeString(this.mItemURI);
		dest.writeParcelable(mRetailItemImageList, flags);
	}

	/**
	 * Leaves the URL and image list null. writeToParcel still works, since writeParcelable stores
	 * a null marker that the parcel constructor reads back as null.
	 */
	public ItemRef(String itemType, String itemNo) {
		this.mItemType = itemType;
		this.mItemNo = itemNo;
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
	 * @return The itemURI
	 */
	public String getItemURI() {
		return mItemURI;
	}

	/**
	 * @return The mRetailItemImageList
	 */
	public RetailItemImageList getRetailItemImageList() {
		return mRetailItemImageList;
	}

	@Override
	public int hashCode() {
		return (mItemNo != null ? mItemNo.hashCode() : 0);
	}

	/**
	 * @param mItemNo
	 *            the mItemNo to set
	 */
	public void setItemNo(String mItemNo) {
		// Changing the number changes equals and hashCode. An instance already stored in a
		// HashSet, or used as a HashMap key, stays in the bucket of its old hash and may no longer
		// be found.
		this.mItemNo = mItemNo;
	}

	@Override
	public String toString() {
		return "ItemRef [mItemType=" + mItemType + ", mItemNo=" + mItemNo + ", mItemURI=" + mItemURI
				+ ", RetailItemImageList=" + mRetailItemImageList + "]";
	}
}
