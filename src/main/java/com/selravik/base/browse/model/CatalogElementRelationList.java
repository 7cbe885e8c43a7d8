/*
 * Parcelable with no state. writeToParcel writes nothing and the Parcel constructor reads nothing,
 * so every instance from CREATOR is empty. Adding a field needs matching read and write steps at
 * the same position.
 */
package com.selravik.base.browse.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CatalogElementRelationList implements Parcelable{
	protected CatalogElementRelationList(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	@SuppressWarnings("unused")
	public static final Creator<CatalogElementRelationList> CREATOR = new Creator<CatalogElementRelationList> () {
		@Override
		public CatalogElementRelationList createFromParcel(Parcel in) {
			return new CatalogElementRelationList(in);
		}

		@Override
		public CatalogElementRelationList[] newArray(int size) {
			return new CatalogElementRelationList[size];
		}
	};
}
