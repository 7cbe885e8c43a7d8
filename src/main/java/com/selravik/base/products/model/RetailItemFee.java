/*
 * Holds one fee with its type, amount and currency code, and carries it through a Parcel. The
 * amount is a nullable Float sent behind a one-byte presence flag. getFeeAmount turns a missing
 * amount into 0f.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailItemFee implements Parcelable{

	private String FeeType;
	/**
	 * Boxed so it can hold null, which happens when the Parcel flag byte is 0.
	 */
	private Float FeeAmount = (float) 0.0;
	private String CurrencyCode;

	protected RetailItemFee(Parcel in) {
		FeeType = in.readString();
		// Byte 0 means no float follows and the amount is null; any other byte means the float
		// comes next.
		if (in.readByte() == 0) {
			FeeAmount = null;
		} else {
			FeeAmount = in.readFloat();
		}
		CurrencyCode = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(FeeType);
		// Example: a null amount writes only byte 0, while 4.5 writes byte 1 and then 4.5f, so the
		// constructor's branch reads exactly what was written.
		if (FeeAmount == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeFloat(FeeAmount);
		}
		dest.writeString(CurrencyCode);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RetailItemFee> CREATOR = new Creator<RetailItemFee>() {
		@Override
		public RetailItemFee createFromParcel(Parcel in) {
			return new RetailItemFee(in);
		}

		@Override
		public RetailItemFee[] newArray(int size) {
			return new RetailItemFee[size];
		}
	};

	/**
	 * @return the currencyCode
	 */
	public String getCurrencyCode() {
		return CurrencyCode;
	}

	/**
	 * @return the feeAmount
	 */
	public float getFeeAmount() {
		// Maps null to 0f, because unboxing null would throw NullPointerException.
		return FeeAmount == null ? 0f : FeeAmount;
	}

	/**
	 * @return the feeType
	 */
	public String getFeeType() {
		return FeeType;
	}

	@Override
	public String toString() {
		return "RetailItemFee [FeeType=" + FeeType + ", FeeAmount="
				+ FeeAmount + ", CurrencyCode=" + CurrencyCode + "]";
	}
	
	
		
}
