/*
 * Carries one part-and-material pair plus its SortNo as a Parcelable. writeToParcel and the Parcel
 * constructor keep the same order: part, material, sort number.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailItemPartMaterial implements Parcelable {
	
	private String PartText;

	private String MaterialText;
	
	private String SortNo;

	public String getMaterialText() {
		return MaterialText;
	}

	public String getPartText() {
		return PartText;
	}
	
	public String getSortNo() {
		return SortNo;
	}
	
	public void setSortNo(String sortType) {
		// Replaces the sort number, which stays a string; nothing here parses or checks it.
		this.SortNo = sortType;
	}

	@Override
	public String toString() {
		return "RetailItemPartMaterial [PartText=" + PartText
				+ ", MaterialText=" + MaterialText + ", SortNo=" + SortNo + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the reads in the Parcel constructor, since values are read by
		// position.
		dest.writeString(PartText);
		dest.writeString(MaterialText);
		dest.writeString(SortNo);
	}

	public static final Creator<RetailItemPartMaterial> CREATOR = new Creator<RetailItemPartMaterial>() {
		public RetailItemPartMaterial createFromParcel(Parcel source) {
			return new RetailItemPartMaterial(source);
		}

		public RetailItemPartMaterial[] newArray(int size) {
			return new RetailItemPartMaterial[size];
		}
	};

	protected RetailItemPartMaterial(Parcel in) {
		PartText = in.readString();
		MaterialText = in.readString();
		SortNo = in.readString();
	}

}
