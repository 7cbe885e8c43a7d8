/*
 * Carries an irwId and seven boolean push-notification flags, filled from JSON by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor move the same eight values in the same fixed order, and CREATOR rebuilds
 * instances through that constructor, so the written order is the only layout the read side
 * understands.
 */
package com.mivenix.aws.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

public class PushPreference extends BaseResponse implements Parcelable {

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array of the requested size with every slot null.
     */
    public static final Creator<PushPreference> CREATOR = new Creator<PushPreference>() {
        @Override
        public PushPreference createFromParcel(Parcel source) {
            return new PushPreference(source);
        }

        @Override
        public PushPreference[] newArray(int size) {
            return new PushPreference[size];
        }
    };
    /**
     * The annotation strings, not the field names, are the JSON keys, so a field can be renamed
     * freely, but changing a string, spelling included, stops that value from mapping.
     */
    @SerializedName("irwId")
    private long irwId;
    @SerializedName("loyalityFriends")
    private boolean loyalityFriends;
    @SerializedName("loyalityOffersCoupons")
    private boolean loyalityOffersCoupons;
    @SerializedName("loyalityPointInfo")
    private boolean loyalityPointInfo;
    @SerializedName("orderTracking")
    private boolean orderTracking;
    @SerializedName("promotionEventsUpdate")
    private boolean promotionEventsUpdate;
    @SerializedName("shoppingCart")
    private boolean shoppingCart;
    @SerializedName("sqc")
    private boolean sqc;


    /**
     * Reads irwId, shoppingCart, sqc, orderTracking, loyalityFriends, loyalityPointInfo,
     * loyalityOffersCoupons and promotionEventsUpdate, matching writeToParcel. readValue returns a
     * boxed Long or Boolean that the cast unboxes, so a null in any slot throws
     * NullPointerException instead of defaulting.
     */
    protected PushPreference(Parcel in) {
        this.irwId = (long) in.readValue(long.class.getClassLoader());
        this.shoppingCart = (boolean) in.readValue(boolean.class.getClassLoader());
        this.sqc = (boolean) in.readValue(boolean.class.getClassLoader());
        this.orderTracking = (boolean) in.readValue(boolean.class.getClassLoader());
        this.loyalityFriends = (boolean) in.readValue(boolean.class.getClassLoader());
        this.loyalityPointInfo = (boolean) in.readValue(boolean.class.getClassLoader());
        this.loyalityOffersCoupons = (boolean) in.readValue(boolean.class.getClassLoader());
        this.promotionEventsUpdate = (boolean) in.readValue(boolean.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes each primitive and tags it with its type; a new field must go in at the
        // same position here and in the Parcel constructor.
        dest.writeValue(this.irwId);
        dest.writeValue(this.shoppingCart);
        dest.writeValue(this.sqc);
        dest.writeValue(this.orderTracking);
        dest.writeValue(this.loyalityFriends);
        dest.writeValue(this.loyalityPointInfo);
        dest.writeValue(this.loyalityOffersCoupons);
        dest.writeValue(this.promotionEventsUpdate);

    }

    /**
     * Leaves irwId at 0 and every flag false until Gson or a setter fills them.
     */
    public PushPreference() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public long getIrwId() {
        return irwId;
    }

    public boolean isLoyalityFriends() {
        return loyalityFriends;
    }

    public boolean isLoyalityOffersCoupons() {
        return loyalityOffersCoupons;
    }

    public boolean isLoyalityPointInfo() {
        return loyalityPointInfo;
    }

    public boolean isOrderTracking() {
        return orderTracking;
    }

    public boolean isPromotionEventsUpdate() {
        return promotionEventsUpdate;
    }

    public boolean isShoppingCart() {
        return shoppingCart;
    }

    public boolean isSqc() {
        return sqc;
    }

    public void setIrwId(long irwId) {
        this.irwId = irwId;
    }

    public void setLoyalityFriends(boolean loyalityFriends) {
        this.loyalityFriends = loyalityFriends;
    }

    public void setLoyalityOffersCoupons(boolean loyalityOffersCoupons) {
        this.loyalityOffersCoupons = loyalityOffersCoupons;
    }

    public void setLoyalityPointInfo(boolean loyalityPointInfo) {
        this.loyalityPointInfo = loyalityPointInfo;
    }

    public void setOrderTracking(boolean orderTracking) {
        this.orderTracking = orderTracking;
    }

    public void setPromotionEventsUpdate(boolean promotionEventsUpdate) {
        this.promotionEventsUpdate = promotionEventsUpdate;
    }

    public void setShoppingCart(boolean shoppingCart) {
        this.shoppingCart = shoppingCart;
    }

    public void setSqc(boolean sqc) {
        this.sqc = sqc;
    }


}
