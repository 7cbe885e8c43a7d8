/*
 * Holds one price entry of a retail item. Gson fills it from JSON using the SerializedName keys,
 * and it travels between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the fields in the same order. The nullable Float Price travels behind
 * a one-byte presence flag, and the getters turn a missing number into 0.0f, so callers of
 * getPrice and getPriceExclTax never get null.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemCommPrice implements Serializable, Parcelable{

	/**
	 * Pins the Java serialization stream version; changing it makes instances serialized earlier
	 * unreadable.
	 */
	private static final long serialVersionUID = 414458142737094219L;
	
	@SerializedName("ValidToDateTime")
	private String ValidToDateTime;
	@SerializedName("ValidFromDateTime")
	private String ValidFromDateTime;
	@SerializedName("RetailPriceType")
	private String RetailPriceType;
	/**
	 * Boxed so it can hold null, for instance after a Parcel flag byte of 0; getPrice maps that
	 * null to 0.0f.
	 */
	@SerializedName("Price")
	private Float Price = (float) 0.0;
	/**
	 * Kept as text as received and converted to a number only when getPriceExclTax is called.
	 */
	@SerializedName("PriceExclTax")
	private String PriceExclTax;
	@SerializedName("CurrencyCode")
	private String CurrencyCode;
	private String ReasonCode;
	@SerializedName("ComparableUnitPrice")
	private ComparableUnitPrice ComparableUnitPrice;
	
	/**
	 * Rebuilds an instance from data written by writeToParcel; each read must match the write
	 * order, or later fields pick up the wrong values.
	 */
	protected RetailItemCommPrice(Parcel in) {
		ValidToDateTime = in.readString();
		ValidFromDateTime = in.readString();
		RetailPriceType = in.readString();
		// A flag byte of 0 means the sender's Price was null and no float follows; any other value
		// means a float comes next.
		if (in.readByte() == 0) {
			Price = null;
		} else {
			Price = in.readFloat();
		}
		PriceExclTax = in.readString();
		CurrencyCode = in.readString();
		ReasonCode = in.readString();
		// The class loader lets the Parcel locate the nested type; a null written by
		// writeParcelable reads back as null.
		ComparableUnitPrice = in.readParcelable(com.selravik.base.products.model.ComparableUnitPrice.class.getClassLoader());
	}

	/**
	 * Null or empty text gives 0.0f and "12.50" gives 12.5f; non-numeric text makes
	 * Float.parseFloat throw NumberFormatException.
	 */
	public float getPriceExclTax() {
		
		float priceExclTax = 0.0f;
		if(!TextUtils.isEmpty(PriceExclTax)){
			priceExclTax = Float.parseFloat(PriceExclTax);
		}
		return priceExclTax;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ValidToDateTime);
		dest.writeString(ValidFromDateTime);
		dest.writeString(RetailPriceType);
		// Example: a null Price writes only byte 0, while 9.99 writes byte 1 and then 9.99f,
		// matching the two branches of the constructor.
		if (Price == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeFloat(Price);
		}
		dest.writeString(PriceExclTax);
		dest.writeString(CurrencyCode);
		dest.writeString(ReasonCode);
		dest.writeParcelable(ComparableUnitPrice, flags);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Android finds this static field by the name CREATOR to rebuild single instances and arrays,
	 * for example inside RetailItemCommPriceList's typed list.
	 */
	public static final Creator<RetailItemCommPrice> CREATOR = new Creator<RetailItemCommPrice>() {
		@Override
		public RetailItemCommPrice createFromParcel(Parcel in) {
			return new RetailItemCommPrice(in);
		}

		@Override
		public RetailItemCommPrice[] newArray(int size) {
			return new RetailItemCommPrice[size];
		}
	};
	
	/**
	 * @return the comparableUnitPrice
	 */
	public ComparableUnitPrice getComparableUnitPrice() {
		return ComparableUnitPrice;
	}
	/**
	 * @return the currencyCode
	 */
	public String getCurrencyCode() {
		return CurrencyCode;
	}
	/**
	 * @return the price
	 */
	public float getPrice() {
		// Unboxing a null Float would throw NullPointerException, so null is mapped to 0.0f here.
		return Price == null ? 0.0f : Price;
	}
	/**
	 * @return the reasonCode
	 */
	public String getReasonCode() {
		return ReasonCode;
	}
	/**
	 * @return the retailPriceType
	 */
	public String getRetailPriceType() {
		return RetailPriceType;
	}
	/**
	 * @return the validFromDateTime
	 */
	public String getValidFromDateTime() {
		return ValidFromDateTime;
	}
	/**
	 * @return the validToDateTime
	 */
	public String getValidToDateTime() {
		return ValidToDateTime;
	}
	/**
	 * @param comparableUnitPrice the comparableUnitPrice to set
	 */
	public void setComparableUnitPrice(ComparableUnitPrice comparableUnitPrice) {
		ComparableUnitPrice = comparableUnitPrice;
	}
	/**
	 * @param price the price to set
	 */
	public void setPrice(float price) {
		// Autoboxing stores a non-null Float, so Price is never null right after this call.
		Price = price;
	}
	@Override
	public String toString() {
		// The validity dates are left out of this string.
		return "RetailItemCommPrice ["
				+ "RetailPriceType="
				+ RetailPriceType + ", Price=" + Price + ", PriceExclTax=" + PriceExclTax + ", CurrencyCode="
				+ CurrencyCode + ", ReasonCode=" + ReasonCode + ", ComparableUnitPrice=" + ComparableUnitPrice
				+ "]";
	}
	
}
