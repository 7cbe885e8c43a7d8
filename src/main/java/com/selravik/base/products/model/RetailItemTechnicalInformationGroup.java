/*
 * Groups a heading number and heading text around a nested RetailItemTechnicalInformationList, and
 * parcels all three in the order number, list, text. The nested list is written with
 * writeParcelable, so it carries its own class name and comes back through its CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailItemTechnicalInformationGroup implements Parcelable {
	
	private String TechnicalInformationHeadingNo;
	
	/**
	 * This field has the same name as its type, so inside this class the bare name means the field
	 * except where a type is required, as in the class literal in the constructor.
	 */
	private RetailItemTechnicalInformationList RetailItemTechnicalInformationList;
	
	private String TechnicalInformationHeadingText;
	
	public void setRetailItemTechnicalInformationList(RetailItemTechnicalInformationList infoList) {
		// Replaces the nested list reference.
		this.RetailItemTechnicalInformationList = infoList;
	}
	
	public String getTechnicalInformationHeadingNo() {
		return TechnicalInformationHeadingNo;
	}

	public RetailItemTechnicalInformationList getRetailItemTechnicalInformationList() {
		return RetailItemTechnicalInformationList;
	}

	public String getTechnicalInformationHeadingText() {
		return TechnicalInformationHeadingText;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(TechnicalInformationHeadingNo);
		// writeParcelable records the list's class name before its contents; a null list is
		// written as a null marker and read back as null.
		dest.writeParcelable(RetailItemTechnicalInformationList, flags);
		dest.writeString(TechnicalInformationHeadingText);
	}

	public static final Creator<RetailItemTechnicalInformationGroup> CREATOR = new Creator<RetailItemTechnicalInformationGroup>() {
		public RetailItemTechnicalInformationGroup createFromParcel(Parcel source) {
			return new RetailItemTechnicalInformationGroup(source);
		}

		public RetailItemTechnicalInformationGroup[] newArray(int size) {
			return new RetailItemTechnicalInformationGroup[size];
		}
	};

	protected RetailItemTechnicalInformationGroup(Parcel in) {
		TechnicalInformationHeadingNo = in.readString();
		// The list class's class loader lets readParcelable resolve the class name that
		// writeParcelable wrote.
		RetailItemTechnicalInformationList = in.readParcelable(RetailItemTechnicalInformationList.class.getClassLoader());
		TechnicalInformationHeadingText = in.readString();
	}
	
}
