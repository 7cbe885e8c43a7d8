/*
 * Models one loyalty offer or e-coupon as Gson maps it from JSON keys such as "number", "name",
 * "validity" and "redemptionRule". It moves between Android components as a Parcelable, is stored
 * as a Persistable, and also serves as a CampaignOffer. Before the offer goes into a sale request,
 * initSaleTransactionRequest copies the amounts from the nested RedemptionRule into the top-level
 * quantity and amount fields. writeToParcel and the Parcel constructor must handle the fields in
 * the same order.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.browse.model.CampaignOffer;
import com.selravik.network.util.Persistable;

public class LoyaltyOffersDetail implements Persistable, Parcelable ,CampaignOffer{



    @Override
    public String getOfferImageUrl() {
        return mImgUrl;
    }

    @Override
    public int getOfferType() {
        // Returns the same fixed constant for every instance; mType and mSubType play no part in
        // it.
        return 3;
    }

    @Override
    public String getOfferTitle() {
        return mOfferName;
    }

    @SerializedName("number")
    private String mCampaignNumber;

    @SerializedName("name")
    private String mOfferName;

    @SerializedName("shortDescription")
    private String mShortDescription;

    @SerializedName("longDescription")
    private String mLongDescription;

    @SerializedName("type")
    private String mType;

    @SerializedName("subtype")
    private String mSubType;

    @SerializedName("imageUrl")
    private String mImgUrl;

    @SerializedName("validity")
    private OffersValidity mOfferValidity;

    @SerializedName("label")
    private String mLabel;

    @SerializedName("redemptionRule")
    private RedemptionRule mRedemptionRule;

    /**
     * Has no SerializedName annotation and is carried through the Parcel; in this class only
     * setOfferViewedState changes it.
     */
    private int mOfferViewedState;

    /**
     * The quantity, amount and discounted amount are what a sale request sends.
     * initSaleTransactionRequest always resets the quantity to 1, and it overwrites the two
     * amounts only when a redemption rule is present.
     */
    @SerializedName("quantity")
    private int mQunatity = 1;
    @SerializedName("amount")
    private float mAmount;
    @SerializedName("discountedAmount")
    private int mDiscountedPrice;

    /**
     * A flag with no JSON key, set through setCoupon and read through isCoupon; the Parcel carries
     * it as one byte, 1 for true and 0 for false.
     */
    private boolean coupon = true;

    public void setCoupon(boolean coupon) {
        this.coupon = coupon;
    }

    public boolean isCoupon() {

        return coupon;
    }

    /**
     * Falls back to a fixed literal string when no validity object is set, so a missing validity
     * never yields null here. A validity with a null end date still returns null.
     */
    public String getExpiryDate() {
        if (mOfferValidity != null) {
            return mOfferValidity.getEndDate();
        }
        return "19990901";
    }

    /**
     * Quantity always becomes 1. The amounts are copied only when a rule exists; otherwise they
     * keep their previous values. Example: a rule with value 25.5 and discounted amount 20 leaves
     * mAmount at 25.5 and mDiscountedPrice at 20.
     */
    public void initSaleTransactionRequest() {
        mQunatity = 1;
        if (mRedemptionRule != null) {
            mAmount = mRedemptionRule.getValue();
            mDiscountedPrice = mRedemptionRule.getDiscountedAmount();
        }
    }
    /**
     * Reads in exactly the order writeToParcel writes. The two nested Parcelables are restored
     * through their own class loaders and may come back null.
     */
    protected LoyaltyOffersDetail(Parcel in) {
        mCampaignNumber = in.readString();
        mOfferName = in.readString();
        mShortDescription = in.readString();
        mLongDescription = in.readString();
        mType = in.readString();
        mSubType = in.readString();
        mImgUrl = in.readString();
        mOfferValidity = in.readParcelable(OffersValidity.class.getClassLoader());
        mOfferViewedState = in.readInt();
        mLabel = in.readString();
        mRedemptionRule = in.readParcelable(RedemptionRule.class.getClassLoader());
        mQunatity = in.readInt();
        mAmount = in.readFloat();
        mDiscountedPrice = in.readInt();
        coupon = in.readByte() != 0;

    }

    public static final Creator<LoyaltyOffersDetail> CREATOR = new Creator<LoyaltyOffersDetail>() {
        @Override
        public LoyaltyOffersDetail createFromParcel(Parcel in) {
            return new LoyaltyOffersDetail(in);
        }

        @Override
        public LoyaltyOffersDetail[] newArray(int size) {
            return new LoyaltyOffersDetail[size];
        }
    };

    public int getOfferViewedState() {
        return mOfferViewedState;
    }

    public void setOfferViewedState(int offerState) {
        mOfferViewedState = offerState;
    }

    /**
     * Returns the class name, so every instance reports the same Persistable id rather than one
     * per offer.
     */
    @Override
    public String getId() {
        return LoyaltyOffersDetail.class.getSimpleName();
    }

    public String getLongDescription() {
        return mLongDescription;
    }

    public String getOfferName() {
        return mOfferName;
    }

    public void setOfferName(String offerName) {
        mOfferName = offerName;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public String getShortDescription() {
        return mShortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.mShortDescription = shortDescription;
    }

    public String getSubType() {
        return mSubType;
    }

    public String getCampaignNumber() {
        return mCampaignNumber;
    }

    public String getType() {
        return mType;
    }

    public OffersValidity getOfferValidity() {
        return mOfferValidity;
    }

    public void setRedemptionRule(RedemptionRule redemptionRule) {
        this.mRedemptionRule = redemptionRule;
    }

    public RedemptionRule getRedemptionRule() {
        return mRedemptionRule;
    }

    public void setCampaignNumber(String mCampaignNumber) {
        this.mCampaignNumber = mCampaignNumber;
    }

    public void setLongDescription(String mLongDescription) {
        this.mLongDescription = mLongDescription;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setSubType(String mSubType) {
        this.mSubType = mSubType;
    }

    public void setOfferValidity(OffersValidity mOfferValidity) {
        this.mOfferValidity = mOfferValidity;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding or moving a field here without the matching change in the Parcel constructor shifts
     * every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCampaignNumber);
        dest.writeString(mOfferName);
        dest.writeString(mShortDescription);
        dest.writeString(mLongDescription);
        dest.writeString(mType);
        dest.writeString(mSubType);
        dest.writeString(mImgUrl);
        dest.writeParcelable(mOfferValidity, flags);
        dest.writeInt(mOfferViewedState);
        dest.writeString(mLabel);
        dest.writeParcelable(mRedemptionRule, flags);
        dest.writeInt(mQunatity);
        dest.writeFloat(mAmount);
        dest.writeInt(mDiscountedPrice);
        dest.writeByte((byte) (coupon ? 1 : 0));
    }
}
