/*
 * Models one loyalty transaction that arrives in one of two ways: Gson fills the fields from JSON
 * using the annotated keys, or Android's Parcel mechanism rebuilds it through the CREATOR from
 * what writeToParcel wrote. Both Parcel directions must use one strict field order, since a Parcel
 * is a flat stream with no field names. The nested TransactionProductDetail travels inside the
 * same parcel, so the whole tree round-trips in one call. Getters and setters give plain access to
 * every field.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Transaction implements Parcelable {

    @SerializedName("coupons")
    private int mCoupons;

    @SerializedName("discounts")
    private int mDiscounts;

    @SerializedName("merchantName")
    private String mMerchantName;

    @SerializedName("points")
    private int mPoints;

    /**
     * Stored as a double, unlike the int point count and purchase amount, so it can hold a
     * fractional money value.
     */
    @SerializedName("pointsMonetaryValue")
    private double mPointsMonetaryValue;

    @SerializedName("purchaseAmount")
    private int mPurchaseAmount;

    @SerializedName("transactionDate")
    private String mTransactionDate;

    @SerializedName("transactionId")
    private int mTransactionId;

    @SerializedName("transactionType")
    private String mTransactionType;

    @SerializedName("productDetails")
    private TransactionProductDetail mProductDetails;

    /**
     * Reads fields in exactly the order writeToParcel writes them: int, int, string, int, double,
     * int, string, int, string, parcelable. Reordering either side without the other shifts every
     * later read onto the wrong bytes.
     */
    protected Transaction(Parcel in) {
        mCoupons = in.readInt();
        mDiscounts = in.readInt();
        mMerchantName = in.readString();
        mPoints = in.readInt();
        mPointsMonetaryValue = in.readDouble();
        mPurchaseAmount = in.readInt();
        mTransactionDate = in.readString();
        mTransactionId = in.readInt();
        mTransactionType = in.readString();
        // Uses this class's loader so the nested class can be found when unparcelling, and a null
        // details object written by writeParcelable comes back as null.
        mProductDetails = in.readParcelable(TransactionProductDetail.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCoupons);
        dest.writeInt(mDiscounts);
        dest.writeString(mMerchantName);
        dest.writeInt(mPoints);
        dest.writeDouble(mPointsMonetaryValue);
        dest.writeInt(mPurchaseAmount);
        dest.writeString(mTransactionDate);
        dest.writeInt(mTransactionId);
        dest.writeString(mTransactionType);
        dest.writeParcelable(mProductDetails, flags);
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    public int getCoupons() {
        return mCoupons;
    }

    public int getDiscounts() {
        return mDiscounts;
    }

    public String getMerchantName() {
        return mMerchantName;
    }

    public int getPoints() {
        return mPoints;
    }

    public double getPointsMonetaryValue() {
        return mPointsMonetaryValue;
    }

    public TransactionProductDetail getProductDetails() {
        return mProductDetails;
    }

    public int getPurchaseAmount() {
        return mPurchaseAmount;
    }

    public String getTransactionDate() {
        return mTransactionDate;
    }

    public int getTransactionId() {
        return mTransactionId;
    }

    public String getTransactionType() {
        return mTransactionType;
    }

    public void setCoupons(int coupons) {
        this.mCoupons = coupons;
    }

    public void setDiscounts(int discounts) {
        this.mDiscounts = discounts;
    }

    public void setMerchantName(String merchantName) {
        this.mMerchantName = merchantName;
    }

    public void setPoints(int points) {
        this.mPoints = points;
    }

    public void setPointsMonetaryValue(double pointsMonetaryValue) {
        this.mPointsMonetaryValue = pointsMonetaryValue;
    }

    public void setProductDetails(TransactionProductDetail productDetails) {
        this.mProductDetails = productDetails;
    }

    public void setPurchaseAmount(int purchaseAmount) {
        this.mPurchaseAmount = purchaseAmount;
    }

    public void setTransactionDate(String transactionDate) {
        this.mTransactionDate = transactionDate;
    }

    public void setTransactionId(int transactionId) {
        this.mTransactionId = transactionId;
    }

    public void setTransactionType(String transactionType) {
        this.mTransactionType = transactionType;
    }
}
