/*
 * Holds the loyalty totals and references for one transaction, filled by Gson from JSON or rebuilt
 * from a Parcel. It exposes only getters and no setters, so after the default constructor every
 * number is 0 and both strings are null until deserialisation fills them. writeToParcel and the
 * Parcel constructor share one fixed field order.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoyaltyDetails implements Parcelable {

    @SerializedName("loyaltyPoints")
    private float loyaltyPoints;

    @SerializedName("redeemedPoint")
    private float redeemedPoint;

    @SerializedName("rewardLoyaltyPoint")
    private float rewardLoyaltyPoint;

    @SerializedName("totalCouponsAmount")
    private float totalCouponsAmount;

    @SerializedName("totalInstantDiscount")
    private float totalInstantDiscount;

    @SerializedName("totalLoyaltyDiscount")
    private float totalLoyaltyDiscount;

    /**
     * Time and date are stored as separate longs; nothing in this class combines or converts them.
     */
    @SerializedName("loyaltyTransactionTime")
    private long loyaltyTransactionTime;

    @SerializedName("loyaltyTransactionDate")
    private long loyaltyTransactionDate;

    @SerializedName("xlsReferenceId")
    private String xlsReferenceId;

    @SerializedName("externalLoyaltyReference")
    private String externalLoyaltyReference;

    /**
     * Default constructor for Loyalty Details Class
     */
    public LoyaltyDetails() {

    }

    /**
     * Reads six floats, two longs and two strings in the exact order writeToParcel writes them.
     * Because adjacent fields share a type, swapping two lines here would not fail; it would
     * silently put, for example, the redeemed points into loyaltyPoints.
     */
    protected LoyaltyDetails(Parcel in) {
        loyaltyPoints = in.readFloat();
        redeemedPoint = in.readFloat();
        rewardLoyaltyPoint = in.readFloat();
        totalCouponsAmount = in.readFloat();
        totalInstantDiscount = in.readFloat();
        totalLoyaltyDiscount = in.readFloat();
        loyaltyTransactionTime = in.readLong();
        loyaltyTransactionDate = in.readLong();
        xlsReferenceId = in.readString();
        externalLoyaltyReference = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in declaration order; a new field must be appended here and read at the same
     * position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(loyaltyPoints);
        dest.writeFloat(redeemedPoint);
        dest.writeFloat(rewardLoyaltyPoint);
        dest.writeFloat(totalCouponsAmount);
        dest.writeFloat(totalInstantDiscount);
        dest.writeFloat(totalLoyaltyDiscount);
        dest.writeLong(loyaltyTransactionTime);
        dest.writeLong(loyaltyTransactionDate);
        dest.writeString(xlsReferenceId);
        dest.writeString(externalLoyaltyReference);
    }

    /**
     * Lets Parcel readers rebuild LoyaltyDetails objects and allocate arrays of them.
     */
    public static final Creator<LoyaltyDetails> CREATOR = new Creator<LoyaltyDetails>() {
        @Override
        public LoyaltyDetails createFromParcel(Parcel in) {
            return new LoyaltyDetails(in);
        }

        @Override
        public LoyaltyDetails[] newArray(int size) {
            return new LoyaltyDetails[size];
        }
    };

    /**
     * @return the externalLoyaltyReference
     */
    public String getExternalLoyaltyReference() {
        // Returns null when the reference was absent from the JSON or was written as null to the
        // parcel.
        return externalLoyaltyReference;
    }

    /**
     * @return the loyaltyPoints
     */
    public float getLoyaltyPoints() {
        // Returns 0 when the JSON carried no loyaltyPoints value.
        return loyaltyPoints;
    }

    /**
     * @return the loyaltyTransactionDate
     */
    public long getLoyaltyTransactionDate() {
        return loyaltyTransactionDate;
    }

    /**
     * @return the loyaltyTransactionTime
     */
    public long getLoyaltyTransactionTime() {
        return loyaltyTransactionTime;
    }

    /**
     * @return the redeemedPoint
     */
    public float getRedeemedPoint() {
        return redeemedPoint;
    }

    /**
     * @return the rewardLoyaltyPoint
     */
    public float getRewardLoyaltyPoint() {
        return rewardLoyaltyPoint;
    }

    /**
     * @return the totalCouponsAmount
     */
    public float getTotalCouponsAmount() {
        return totalCouponsAmount;
    }

    /**
     * @return the totalInstantDiscount
     */
    public float getTotalInstantDiscount() {
        return totalInstantDiscount;
    }

    /**
     * @return the totalLoyaltyDiscount
     */
    public float getTotalLoyaltyDiscount() {
        return totalLoyaltyDiscount;
    }

    /**
     * @return the xlsReferenceId
     */
    public String getXlsReferenceId() {
        return xlsReferenceId;
    }

}
