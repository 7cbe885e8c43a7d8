/*
 * Pairs an item identifier with a quantity string and parcels both in that order. Only quantity
 * has a setter.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Quantity implements Parcelable {
	String itemType;
	String quantity;

	/**
	 * The first argument is stored in itemType and is returned by getItemType.
	 */
	public Quantity(String itemNo, String quantity) {
		this.itemType = itemNo;
		this.quantity = quantity;
	}

	/**
	 * Defaults the quantity to the string "1", giving the same fields as calling the two-argument
	 * constructor with "1".
	 */
	public Quantity(String itemNo) {
		this.itemType = itemNo;
		this.quantity = "1";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(itemType);
		parcel.writeString(quantity);
	}

	/** The Constant Parcelable.Creator */
	public static final Parcelable.Creator<Quantity> CREATOR = new Parcelable.Creator<Quantity>() {
		public Quantity createFromParcel(Parcel in) {
			return new Quantity(in);
		}

		public Quantity[] newArray(int size) {
			return new Quantity[size];
		}
	};

	/**
	 * Reads itemType and then quantity, the order that writeToParcel uses.
	 */
	protected Quantity(Parcel in) {
		this.itemType = in.readString();
		this.quantity = in.readString();
	}

	/**
	 * @return the itemType
	 */
	public String getItemType() {
		return itemType;
	}

	/**
	 * @return the quantity
	 */
	public String getQuantity() {
		return quantity;
	}

	/**
	 * @param quantity
	 *            the quantity to set
	 */
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	@Override
	public String toString() {
		return "Quantity [itemType=" + itemType + ", quantity=" + quantity + "]";
	}

}
