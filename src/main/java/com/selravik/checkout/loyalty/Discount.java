/*
 * Parcelable pair of an offer campaign and its discount detail, each written with writeValue and
 * read back with readValue in the same order, so either may be null.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

public class Discount implements Parcelable {

	private LoyaltyOffersDetail campaign;

	private DiscountDetail discountDetail;

	public static final Creator<Discount> CREATOR = new Creator<Discount>() {
		@Override
		public Discount createFromParcel(Parcel source) {
			return new Discount(source);
		}

		@Override
		public Discount[] newArray(int size) {
			return new Discount[size];
		}
	};

	/**
	 * Passes each class's own loader to readValue so the nested Parcelable types can be rebuilt;
	 * campaign must be read before discountDetail to match writeToParcel.
	 */
	protected Discount(Parcel in) {
		this.campaign = (LoyaltyOffersDetail) in
				.readValue(LoyaltyOffersDetail.class.getClassLoader());
		this.discountDetail = (DiscountDetail) in
				.readValue(DiscountDetail.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 *
	 * @return The campaign
	 */
	public LoyaltyOffersDetail getCampaign() {
		return campaign;
	}

	/**
	 *
	 * @return The discountDetail
	 */
	public DiscountDetail getDiscountDetail() {
		return discountDetail;
	}

	/**
	 *
	 * @param campaign
	 *            The campaign
	 */
	public void setCampaign(LoyaltyOffersDetail campaign) {
		this.campaign = campaign;
	}

	/**
	 *
	 * @param discountDetail
	 *            The discountDetail
	 */
	public void setDiscountDetail(DiscountDetail discountDetail) {
		this.discountDetail = discountDetail;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(campaign);
		dest.writeValue(discountDetail);
	}
}
