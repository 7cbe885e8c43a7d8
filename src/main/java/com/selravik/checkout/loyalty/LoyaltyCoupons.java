/*
 * Holds one loyalty coupon, mapped from JSON by Gson and passed between Android components as a
 * Parcel. Plain getters and setters expose the coupon fields, and getExpiryDate reads through to
 * the nested validity object. writeToParcel and the Parcel constructor must keep the same field
 * order for a coupon to survive the round trip. For persistence, every instance reports the same
 * id: the class's simple name.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

public class LoyaltyCoupons implements Persistable, Parcelable {

    @SerializedName("number")
    private String mCouponNumber;

    @SerializedName("name")
    private String mOfferName;

    @SerializedName("shortDescription")
    private String mShortDescription;

    @SerializedName("longDescription")
    private String mLongDescription;

    @SerializedName("type")
    private String mType;

    @SerializedName("imageUrl")
    private String mImgUrl;

    @SerializedName("validity")
    private OffersValidity mOfferValidity;

    /**
     * Unlike its neighbours, this field has no JSON name annotation; its value is set through
     * setCouponViewedState and kept across parcelling as an int.
     */
    private int mCouponViewedState;

    @SerializedName("label")
    private String mLabel;

    @SerializedName("redemptionRule")
    private RedemptionRule mRedemptionRule;

    /**
     * Uses the end date of the validity object when one is present. With no validity it returns a
     * fixed fallback string, so this branch never yields null, though getEndDate itself may return
     * null.
     */
    public String getExpiryDate() {

        if (mOfferValidity != null) {
            return mOfferValidity.getEndDate();
        }
        return "19990901";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: six strings, the validity
     * parcelable, the viewed-state int, the label, then the redemption rule. Any change to one
     * method needs the same change to the other.
     */
    protected LoyaltyCoupons(Parcel in) {
        mCouponNumber = in.readString();
        mOfferName = in.readString();
        mShortDescription = in.readString();
        mLongDescription = in.readString();
        mType = in.readString();
        mImgUrl = in.readString();
        // Passes the nested class's loader so the parcel can rebuild that object; the result is
        // null if null was written.
        mOfferValidity = in.readParcelable(OffersValidity.class.getClassLoader());
        mCouponViewedState = in.readInt();
        mLabel = in.readString();
        mRedemptionRule = in.readParcelable(RedemptionRule.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCouponNumber);
        dest.writeString(mOfferName);
        dest.writeString(mShortDescription);
        dest.writeString(mLongDescription);
        dest.writeString(mType);
        dest.writeString(mImgUrl);
        dest.writeParcelable(mOfferValidity, flags);
        dest.writeInt(mCouponViewedState);
        dest.writeString(mLabel);
        dest.writeParcelable(mRedemptionRule, flags);
    }

    /**
     * Returns 0 because none of the written fields are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract; readers use it to rebuild coupons and to allocate typed
     * arrays of them.
     */
    public static final Creator<LoyaltyCoupons> CREATOR = new Creator<LoyaltyCoupons>() {
        @Override
        public LoyaltyCoupons createFromParcel(Parcel in) {
            return new LoyaltyCoupons(in);
        }

        @Override
        public LoyaltyCoupons[] newArray(int size) {
            return new LoyaltyCoupons[size];
        }
    };

    public String getCouponNumber() {
        return mCouponNumber;
    }

    /**
     * Returns the coupon viewed state of this object.
     *
     * @return Coupon viewed state
     */
    public int getCouponViewedState() {
        return mCouponViewedState;
    }

    /**
     * This will return the key used to identify the object for persistence.
     *
     * @return the simple name of this class.
     */
    public String getId() {
        // Returns the same constant key for every coupon instance, whatever its coupon number.
        return LoyaltyCoupons.class.getSimpleName();
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getLongDescription() {
        return mLongDescription;
    }

    public String getOfferName() {
        return mOfferName;
    }

    public OffersValidity getOfferValidity() {
        return mOfferValidity;
    }

    public RedemptionRule getRedemptionRule() {
        return mRedemptionRule;
    }

    public String getShortDescription() {
        return mShortDescription;
    }

    public String getType() {
        return mType;
    }

    public void setCouponNumber(String couponNumber) {
        this.mCouponNumber = couponNumber;
    }

    /**
     * Sets the coupon viewed state of this object.
     *
     * @param couponViewedState
     *            Coupon viewed state
     */
    public void setCouponViewedState(int couponViewedState) {
        this.mCouponViewedState = couponViewedState;
    }

    public void setImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    public void setLongDescription(String longDescription) {
        this.mLongDescription = longDescription;
    }

    public void setOfferName(String offerName) {
        this.mOfferName = offerName;
    }

    public void setRedemptionRule(RedemptionRule redemptionRule) {
        this.mRedemptionRule = redemptionRule;
    }

    public void setShortDescription(String shortDescription) {
        this.mShortDescription = shortDescription;
    }

    public void setType(String type) {
        this.mType = type;
    }

}
