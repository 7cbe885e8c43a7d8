package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Restock estimate for one item, kept as the raw strings from the JSON. No field is parsed or
 * checked here, so any of them may be null.
 */
public class ReStockModel implements Parcelable
{

	@SerializedName("earliestDate")
	private String earliestDate;
	
	@SerializedName("latestDate")
	private String latestDate;
	
	@SerializedName("quantity")
	private String quantity;
	
	@SerializedName("reliability")
	private String reliability;
	
	@SerializedName("type")
	private String type;
	
	@SerializedName("updateDateTime")
	private String updateDateTime;

	
	
	/**
	 * Reads the six strings in exactly the order writeToParcel writes them. Adding, removing or
	 * reordering a field means changing both methods together, or values land in the wrong fields.
	 */
	protected ReStockModel(Parcel in) {
		 earliestDate=in.readString();
		 latestDate=in.readString();
		 quantity=in.readString();
		 reliability=in.readString();
		 type=in.readString();
		 updateDateTime=in.readString();
	}

	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(earliestDate);
		dest.writeString(latestDate);
		dest.writeString(quantity);
		dest.writeString(reliability);
		dest.writeString(type);
		dest.writeString(updateDateTime);
	}




	/**
	 * @return the creator
	 */
	public static Creator<ReStockModel> getCREATOR() {
		return CREATOR;
	}

	
	/**
	 * Android looks this field up by name to rebuild instances, so it must stay public, static and
	 * named CREATOR.
	 */
	public static final Creator<ReStockModel> CREATOR=new Creator<ReStockModel>() {
		
		@Override
		public ReStockModel[] newArray(int size) {
			return new ReStockModel[size];
		}
		
		@Override
		public ReStockModel createFromParcel(Parcel source) {
			return new ReStockModel(source);
		}
	};

	/**
	 * No file descriptors are written, so this returns zero.
	 */
	@Override
	public int describeContents() {
		return 0;
	}




	/**
	 * @return the earliestDate
	 */
	public String getEarliestDate() {
		return earliestDate;
	}




	/**
	 * @return the latestDate
	 */
	public String getLatestDate() {
		return latestDate;
	}




	/**
	 * @return the quantity
	 */
	public String getQuantity() {
		return quantity;
	}




	/**
	 * @return the reliability
	 */
	public String getReliability() {
		return reliability;
	}




	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}




	/**
	 * @return the updateDateTime
	 */
	public String getUpdateDateTime() {
		return updateDateTime;
	}




	/**
	 * @param earliestDate the earliestDate to set
	 */
	public void setEarliestDate(String earliestDate) {
		this.earliestDate = earliestDate;
	}




	/**
	 * @param latestDate the latestDate to set
	 */
	public void setLatestDate(String latestDate) {
		this.latestDate = latestDate;
	}




	/**
	 * @param quantity the quantity to set
	 */
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}




	/**
	 * @param reliability the reliability to set
	 */
	public void setReliability(String reliability) {
		this.reliability = reliability;
	}




	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}




	/**
	 * @param updateDateTime the updateDateTime to set
	 */
	public void setUpdateDateTime(String updateDateTime) {
		this.updateDateTime = updateDateTime;
	}


}
