/*
 * Parcelable holder for two float discount amounts, a total and an actual total, written and read
 * as two floats in a fixed order.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscountDetail implements Parcelable {

	private float totalDiscount;

	private float actualTotalDiscount;

	public static final Creator<DiscountDetail> CREATOR = new Creator<DiscountDetail>() {
		@Override
		public DiscountDetail createFromParcel(Parcel source) {
			return new DiscountDetail(source);
		}

		@Override
		public DiscountDetail[] newArray(int size) {
			return new DiscountDetail[size];
		}
	};

	/**
	 * Reads totalDiscount first and actualTotalDiscount second, the order writeToParcel uses;
	 * since both are floats, swapping them in one method would silently exchange the values
	 * instead of failing.
	 */
	protected DiscountDetail(Parcel in) {
		this.totalDiscount = in.readFloat();
		this.actualTotalDiscount = in.readFloat();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(this.totalDiscount);
		dest.writeFloat(this.actualTotalDiscount);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 *
	 * @return The actualTotalDiscount
	 */
	public float getActualTotalDiscount() {
		return actualTotalDiscount;
	}

	/**
	 *
	 * @return The totalDiscount
	 */
	public float getTotalDiscount() {
		return totalDiscount;
	}

	/**
	 *
	 * @param actualTotalDiscount
	 *            The actualTotalDiscount
	 */
	public void setActualTotalDiscount(float actualTotalDiscount) {
		this.actualTotalDiscount = actualTotalDiscount;
	}

	/**
	 *
	 * @param totalDiscount
	 *            The totalDiscount
	 */
	public void setTotalDiscount(float totalDiscount) {
		this.totalDiscount = totalDiscount;
	}
}
