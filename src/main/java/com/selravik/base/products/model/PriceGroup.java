/*
 * Holds one price: a display string, three Float amounts, suffix and unit strings, and a validity
 * window, with a setter for each field and a Parcel form. The Float fields start at 0.0f and the
 * setters take primitive floats, so through the shown methods they only become null when a parcel
 * marks them absent.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceGroup implements Parcelable {

	private String price;
	private Float priceValue=0.0f;
	private Float priceExclusiveTax=0.0f;
	private Float includingTax=0.0f;
	private String priceSuffix;
	private String priceUnit;
	private String priceUnitSuffix;
	private String ValidFromDateTime;

	private String ValidToDateTime;

	public static final Parcelable.Creator<PriceGroup> CREATOR = new Parcelable.Creator<PriceGroup>() {
		public PriceGroup createFromParcel(Parcel in) {
			return new PriceGroup(in);
		}

		public PriceGroup[] newArray(int size) {
			return new PriceGroup[size];
		}
	};

	/**
	 * Starts with all strings null and the three amounts at 0.0f from the field initializers. The
	 * caller fills in the rest through the setters.
	 */
	public PriceGroup() {
	}

	/**
	 * Reading must mirror writeToParcel field for field: price, then three flag-and-float pairs,
	 * then suffix, unit, unit suffix, ValidToDateTime and ValidFromDateTime. A Parcel is read by
	 * position, so a single mismatch shifts every later value.
	 */
	protected PriceGroup(Parcel in) {
		price = in.readString();
		// A flag byte of 0 means the Float was null and no float follows. Any other byte means a
		// float follows and is read next.
		if (in.readByte() == 0) {
			priceValue = null;
		} else {
			priceValue = in.readFloat();
		}
		if (in.readByte() == 0) {
			priceExclusiveTax = null;
		} else {
			priceExclusiveTax = in.readFloat();
		}
		if (in.readByte() == 0) {
			includingTax = null;
		} else {
			includingTax = in.readFloat();
		}
		priceSuffix = in.readString();
		priceUnit = in.readString();
		priceUnitSuffix = in.readString();
		ValidToDateTime = in.readString();
		ValidFromDateTime = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(price);
		// Each Float is written as a presence byte and then, when present, the value. For example,
		// priceValue 12.5 writes 1 and then 12.5f, while null writes only 0. The reader depends on
		// this byte to know whether to read a float.
		if (priceValue == null) {
			dest.writeByte((byte) (0));
		} else {
			dest.writeByte((byte) (1));
			dest.writeFloat(priceValue);
		}
		if (priceExclusiveTax == null) {
			dest.writeByte((byte) (0));
		} else {
			dest.writeByte((byte) (1));
			dest.writeFloat(priceExclusiveTax);
		}
		if (includingTax == null) {
			dest.writeByte((byte) (0));
		} else {
			dest.writeByte((byte) (1));
			dest.writeFloat(includingTax);
		}
		dest.writeString(priceSuffix);
		dest.writeString(priceUnit);
		dest.writeString(priceUnitSuffix);
		// ValidToDateTime is written before ValidFromDateTime, matching the read order in the
		// parcel constructor, and the two must stay in step.
		dest.writeString(ValidToDateTime);
		dest.writeString(ValidFromDateTime);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the includingTax
	 */
	public float getIncludingTax() {
		return includingTax;
	}

	/**
	 * @return The price
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * @return the priceExclusiveTax
	 */
	public float getPriceExclusiveTax() {
		return priceExclusiveTax;
	}

	/**
	 * @return The priceSuffix
	 */
	public String getPriceSuffix() {
		return priceSuffix;
	}

	/**
	 * @return the priceUnit
	 */
	public String getPriceUnit() {
		return priceUnit;
	}

	/**
	 * @return the priceUnitSuffix
	 */
	public String getPriceUnitSuffix() {
		return priceUnitSuffix;
	}

	/**
	 * @return the priceValue
	 */
	public float getPriceValue() {
		return priceValue;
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
	 * @param includingTax
	 *            the includingTax to set
	 */
	public void setIncludingTax(float includingTax) {
		this.includingTax = includingTax;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * @param priceExclusiveTax
	 *            the priceExclusiveTax to set
	 */
	public void setPriceExclusiveTax(float priceExclusiveTax) {
		this.priceExclusiveTax = priceExclusiveTax;
	}

	/**
	 * @param priceSuffix
	 *            the priceSuffix to set
	 */
	public void setPriceSuffix(String priceSuffix) {
		this.priceSuffix = priceSuffix;
	}

	/**
	 * @param priceUnit
	 *            the priceUnit to set
	 */
	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	/**
	 * @param priceUnitSuffix
	 *            the priceUnitSuffix to set
	 */
	public void setPriceUnitSuffix(String priceUnitSuffix) {
		this.priceUnitSuffix = priceUnitSuffix;
	}

	/**
	 * @param priceValue
	 *            the priceValue to set
	 */
	public void setPriceValue(float priceValue) {
		this.priceValue = priceValue;
	}

	/**
	 * @param validFromDateTime
	 *            the validFromDateTime to set
	 */
	public void setValidFromDateTime(String validFromDateTime) {
		ValidFromDateTime = validFromDateTime;
	}

	/**
	 * @param validToDateTime
	 *            the validToDateTime to set
	 */
	public void setValidToDateTime(String validToDateTime) {
		ValidToDateTime = validToDateTime;
	}

	@Override
	public String toString() {
		// Leaves out the three Float amounts, so logged output shows only the string fields.
		return "PriceGroup [price=" + price + ", priceSuffix=" + priceSuffix + ", priceUnit=" + priceUnit
				+ ", priceUnitSuffix=" + priceUnitSuffix + ", ValidToDateTime=" + ValidToDateTime
				+ ", ValidFromDateTime=" + ValidFromDateTime + "]";
	}
}
