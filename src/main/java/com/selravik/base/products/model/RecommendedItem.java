/*
 * Pairs an item number and a type string with a nested RetailItemCommunication. Gson maps it from
 * JSON, and it travels between components as a Parcelable. The nested object is parceled with
 * writeParcelable, which records its class so the constructor can rebuild it with that class's
 * loader.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendedItem implements Parcelable {

	@Expose
	@SerializedName("retailItemComm")
	private RetailItemCommunication retailItemComm;

	@Expose
	@SerializedName("itemNo")
	private String itemNo;

	@Expose
	@SerializedName("type")
	private String type;

	/**
	 * The two strings are read first and the nested object last, mirroring writeToParcel. The
	 * nested read returns null when null was written.
	 */
	protected RecommendedItem(Parcel in) {
		itemNo=in.readString();
		type=in.readString();
		retailItemComm=in.readParcelable(RetailItemCommunication.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(itemNo);
		dest.writeString(type);
		// Passes the same flags on, so the nested object is written in the same context as this
		// one.
		dest.writeParcelable(retailItemComm,flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RecommendedItem> CREATOR=new Creator<RecommendedItem>() {
		@Override
		public RecommendedItem createFromParcel(Parcel in) {
			return new RecommendedItem(in);
		}

		@Override
		public RecommendedItem[] newArray(int size) {
			return new RecommendedItem[size];
		}
	};

	/**
	 * @return the retailItemComm
	 */
	public RetailItemCommunication getRetailItemComm()
	{
		return retailItemComm;
	}

	/**
	 * @return the itemNo
	 */
	public String getItemNo()
	{
		return itemNo;
	}

	/**
	 * @return the type
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * @param retailItemComm
	 *            the retailItemComm to set
	 */
	public void setRetailItemComm(final RetailItemCommunication retailItemComm)
	{
		this.retailItemComm = retailItemComm;
	}

	/**
	 * @param itemNo
	 *            the itemNo to set
	 */
	public void setItemNo(final String itemNo)
	{
		this.itemNo = itemNo;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(final String type)
	{
		this.type = type;
	}
}
