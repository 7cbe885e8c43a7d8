/*
 * Carries one customer benefit text with its sort number and parcels the two strings in a fixed
 * order.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailItemCustomerBenefit implements Parcelable {

	/**
	 * There is no SerializedName here, so with Gson's default naming the JSON keys must match
	 * these field names exactly.
	 */
	private String CustomerBenefitText;
	private String SortNo;
	
    /**
     * Reads the strings in the order writeToParcel writes them, text first and then sort number;
     * swapping either side mixes the two up.
     */
    protected RetailItemCustomerBenefit(Parcel in) {
        CustomerBenefitText = in.readString();
        SortNo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CustomerBenefitText);
        dest.writeString(SortNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * RetailItemCustomerBenefitList passes this CREATOR to createTypedArrayList to rebuild each
     * element of its list.
     */
    public static final Creator<RetailItemCustomerBenefit> CREATOR = new Creator<RetailItemCustomerBenefit>() {
        @Override
        public RetailItemCustomerBenefit createFromParcel(Parcel in) {
            return new RetailItemCustomerBenefit(in);
        }

        @Override
        public RetailItemCustomerBenefit[] newArray(int size) {
            return new RetailItemCustomerBenefit[size];
        }
    };
	
	/**
	 * @return the customerBenefitText
	 */
	public String getCustomerBenefitText() {
		return CustomerBenefitText;
	}
	/**
	 * @return the sortNo
	 */
	public String getSortNo() {
		return SortNo;
	}
	/**
	 * @param sortNo the sortNo to set
	 */
	public void setSortNo(String sortNo) {
		SortNo = sortNo;
	}
	@Override
	public String toString() {
		return "RetailItemCustomerBenefit [CustomerBenefitText="
				+ CustomerBenefitText + ", SortNo=" + SortNo + "]";
	}
	
	
}
