/*
 * Carries the four text fields of one long-benefit entry as a Parcelable. These fields have no
 * SerializedName annotations, so Gson maps the JSON keys to them by their exact field names. The
 * only constructor rebuilds an entry from a Parcel, so writeToParcel and that constructor must
 * keep the same field order.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailItemLongBenefit implements Parcelable {
	
	private String LongBenefitSubject;

	private String LongBenefitHeader;
	
	private String LongBenefitName;
	
	private String LongBenefitText;

	public String getLongBenefitHeader() {
		return LongBenefitHeader;
	}

	public String getLongBenefitName() {
		return LongBenefitName;
	}

	public String getLongBenefitSubject() {
		return LongBenefitSubject;
	}

	public String getLongBenefitText() {
		return LongBenefitText;
	}

	@Override
	public String toString() {
		return "RetailItemLongBenefit [LongBenefitSubject="
				+ LongBenefitSubject + ", LongBenefitHeader="
				+ LongBenefitHeader + ", LongBenefitName=" + LongBenefitName
				+ ", LongBenefitText=" + LongBenefitText + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes in the order subject, header, name, text; the Parcel constructor reads the values
		// back in this same order.
		dest.writeString(LongBenefitSubject);
		dest.writeString(LongBenefitHeader);
		dest.writeString(LongBenefitName);
		dest.writeString(LongBenefitText);
	}

	public static final Creator<RetailItemLongBenefit> CREATOR = new Creator<RetailItemLongBenefit>() {
		public RetailItemLongBenefit createFromParcel(Parcel source) {
			return new RetailItemLongBenefit(source);
		}

		public RetailItemLongBenefit[] newArray(int size) {
			return new RetailItemLongBenefit[size];
		}
	};

	protected RetailItemLongBenefit(Parcel in) {
		LongBenefitSubject = in.readString();
		LongBenefitHeader = in.readString();
		LongBenefitName = in.readString();
		LongBenefitText = in.readString();
	}

}
