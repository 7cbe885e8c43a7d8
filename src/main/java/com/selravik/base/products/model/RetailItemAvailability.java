/*
 * Describes the stock and sales state of a product: quantity, a message type, rgb values as
 * decimal and hex strings, a buyable-online flag, restock entries and nested child availabilities.
 * Gson maps it from JSON, and it travels between components as a Parcelable. The constructor and
 * writeToParcel share one fixed field order that differs from the declaration order, so both must
 * change together. Restocks are parceled as a typed list of ReStockModel, and the child
 * availability list as a nested Parcelable.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailItemAvailability implements Parcelable {

	@SerializedName("quantity")
	private String quantity;

	@SerializedName("messageType")
	private String messageType;

	@SerializedName("rgbDec")
	private String rgbDec;

	@SerializedName("rgbHex")
	private String rgbHex;

	/**
	 * The capitalized JSON key "Type" fills the sales method code. Renaming this Java field leaves
	 * the key unchanged, because the annotation fixes it.
	 */
	@SerializedName("Type")
	private String mSalesMethodCode;

	/**
	 * In the same way, the JSON key "Id" fills the recommended sales location, not an identifier
	 * field.
	 */
	@SerializedName("Id")
	private String mRecommendedSalesLocation;

	@SerializedName("RetailItemCommChildAvailabilityList")
	private RetailItemCommChildAvailabilityList mRetailItemCommChildAvailabilityList;

	/**
	 * Being a primitive, this stays false when the JSON has no such key.
	 */
	@SerializedName("isBuyableOnline")
	private boolean isBuyableOnline;

	@SerializedName("restocks")
	private List<ReStockModel> restocks;

	@SerializedName("updateDateTime")
	private String updateDateTime;

	/**
	 * Reads in exactly the order of writeToParcel: rgbDec, rgbHex, messageType, quantity,
	 * restocks, flag, updateDateTime, sales method code, location, then the child list. This
	 * differs from the declaration order above.
	 */
	protected RetailItemAvailability(Parcel in) {
		 rgbDec=in.readString();
		 rgbHex=in.readString();
		 messageType=in.readString();
		 quantity=in.readString();
		 restocks=in.createTypedArrayList(ReStockModel.CREATOR);
		 // The flag travels as one byte, and any non-zero byte reads back as true.
		 isBuyableOnline=in.readByte()!=0;
		 updateDateTime=in.readString();
		 mSalesMethodCode=in.readString();
		 mRecommendedSalesLocation=in.readString();
		 mRetailItemCommChildAvailabilityList=in.readParcelable(RetailItemCommChildAvailabilityList.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(rgbDec);
		dest.writeString(rgbHex);
		dest.writeString(messageType);
		dest.writeString(quantity);
		dest.writeTypedList(restocks);
		// The flag is encoded as a byte: true is written as 1, which the != 0 test above turns
		// back into true, and false is written as 0.
		dest.writeByte((byte)(isBuyableOnline?1:0));
		dest.writeString(updateDateTime);
		dest.writeString(mSalesMethodCode);
		dest.writeString(mRecommendedSalesLocation);
		dest.writeParcelable(mRetailItemCommChildAvailabilityList,flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RetailItemAvailability> CREATOR=new Creator<RetailItemAvailability>() {
		@Override
		public RetailItemAvailability createFromParcel(Parcel in) {
			return new RetailItemAvailability(in);
		}

		@Override
		public RetailItemAvailability[] newArray(int size) {
			return new RetailItemAvailability[size];
		}
	};

	/**
	 * @return the quantity
	 */
	public String getQuantity() {
		return quantity;
	}

	/**
	 * @return the messageType
	 */
	public String getMessageType() {
		return messageType;
	}

	/**
	 * @return the rgbDec
	 */
	public String getRgbDec() {
		return rgbDec;
	}

	/**
	 * @return the rgbHex
	 */
	public String getRgbHex() {
		return rgbHex;
	}

	/**
	 * @return the salesMethodCode
	 */
	public String getSalesMethodCode() {
		return mSalesMethodCode;
	}

	/**
	 * @param saleMethodCode the salesMethodCode to set
	 */
	public void setSalesMethodCode(final String saleMethodCode) {
		mSalesMethodCode = saleMethodCode;
	}

	/**
	 * @return the buyableOnline
	 */
	public boolean isBuyableOnline() {
		return isBuyableOnline;
	}

	/**
	 * @param buyableOnline
	 *            the buyableOnline to set
	 */
	public void setBuyableOnline(final boolean buyableOnline) {
		this.isBuyableOnline = buyableOnline;
	}

	/**
	 * @param quantity
	 *            the quantity to set
	 */
	public void setQuantity(final String quantity) {
		this.quantity = quantity;
	}

	/**
	 * @param messageType
	 *            the messageType to set
	 */
	public void setMessageType(final String messageType) {
		this.messageType = messageType;
	}

	/**
	 * @param rgbDec
	 *            the rgbDec to set
	 */
	public void setRgbDec(final String rgbDec) {
		this.rgbDec = rgbDec;
	}

	/**
	 * @param rgbHex
	 *            the rgbHex to set
	 */
	public void setRgbHex(final String rgbHex) {
		this.rgbHex = rgbHex;
	}


	/**
	 * @return the restocks
	 */
	public List<ReStockModel> getRestocks() {
		// Returns the stored list itself, so edits by a caller change this object. After
		// unparceling, a list that was null on the writing side is null here.
		return restocks;
	}

	/**
	 * @return the updateDateTime
	 */
	public String getUpdateDateTime() {
		return updateDateTime;
	}

	/**
	 * @param restocks the restocks to set
	 */
	public void setRestocks(List<ReStockModel> restocks) {
		this.restocks = restocks;
	}

	/**
	 * @return the mRetailItemCommChildAvailabilityList
	 */
	public RetailItemCommChildAvailabilityList getRetailItemCommChildAvailabilityList() {
		return mRetailItemCommChildAvailabilityList;
	}

	/**
	 * @param updateDateTime the updateDateTime to set
	 */
	public void setUpdateDateTime(String updateDateTime) {
		this.updateDateTime = updateDateTime;
	}

	/**
	 * @return the mRecommendedSalesLocation
	 */
	public String getRecommendedSalesLocation() {
		return mRecommendedSalesLocation;
	}

	/**
	 * @param mRecommendedSalesLocation the mRecommendedSalesLocation to set
	 */
	public void setRecommendedSalesLocation(String mRecommendedSalesLocation) {
		this.mRecommendedSalesLocation = mRecommendedSalesLocation;
	}

	/**
	 * @param mRetailItemCommChildAvailabilityList the mRetailItemCommChildAvailabilityList to set
	 */
	public void setRetailItemCommChildAvailabilityList(
			RetailItemCommChildAvailabilityList mRetailItemCommChildAvailabilityList) {
		this.mRetailItemCommChildAvailabilityList = mRetailItemCommChildAvailabilityList;
	}

	/**
	 * @return the creator
	 */
	public static Creator<RetailItemAvailability> getCREATOR() {
		// Static accessor returning the same instance as the public CREATOR field.
		return CREATOR;
	}

}
