/*
 * A district location read from JSON, adding to BaseLocation publication flags, delivery-mode
 * flags and border distances kept as strings. getLocation turns the inherited centre coordinates
 * into an Android Location through the lenient getDouble parser. Equality and hashing are those of
 * BaseLocation.
 */
package com.selravik.checkout;

import android.location.Location;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Districts extends BaseLocation {

    @SerializedName("isPublished")
    private boolean mIsPublished;

    @SerializedName("deliveryParcell")
    private boolean mIsDeliveryParcell;

    @SerializedName("deliveryPalletTruck")
    private boolean mIsDeliveryPalletTruck;

    /**
     * Stored as raw text; nothing in this class parses the border distances.
     */
    @SerializedName("minBorderDistance")
    private String mMinBorderDistance;

    @SerializedName("maxBorderDistance")
    private String mMaxBorderDistance;

    /**
     * Never throws: null or empty text gives 0, and so does text that Double.parseDouble rejects.
     * For example, "12.5" gives 12.5 while "abc" gives 0.
     */
    public static double getDouble(final String number) {
        if (TextUtils.isEmpty(number)) {
            return 0;
        }
        try {
            return Double.parseDouble(number);
        }
        catch (final NumberFormatException e) {
        }
        return 0;
    }

    /**
     * Coordinates come from getCenterLat and getCenterLong. A missing or malformed value becomes
     * 0, so such a district is placed at latitude or longitude 0 rather than failing.
     */
    public Location getLocation() {
        final Location district_location = new Location("district_location");
        district_location.setLatitude(getDouble(getCenterLat()));
        district_location.setLongitude(getDouble(getCenterLong()));
        return district_location;
    }

    public Districts() {
    }

    public Districts(final String name) {
        setName(name);
    }

    public String getMaxBorderDistance() {
        return this.mMaxBorderDistance;
    }

    public String getMinBorderDistance() {
        return this.mMinBorderDistance;
    }

    public boolean isDeliveryPalletTruck() {
        return mIsDeliveryPalletTruck;
    }

    public boolean isDeliveryParcell() {
        return mIsDeliveryParcell;
    }

    public boolean isPublished() {
        return mIsPublished;
    }

    public void setDeliveryPalletTruck(final boolean mIsDeliveryPalletTruck) {
        this.mIsDeliveryPalletTruck = mIsDeliveryPalletTruck;
    }

    public void setDeliveryParcell(final boolean mIsDeliveryParcell) {
        this.mIsDeliveryParcell = mIsDeliveryParcell;
    }

    public void setPublished(final boolean mIsPublished) {
        this.mIsPublished = mIsPublished;
    }

    public void setmMaxBorderDistance(final String mMaxBorderDistance) {
        this.mMaxBorderDistance = mMaxBorderDistance;
    }

    public void setmMinBorderDistance(final String mMinBorderDistance) {
        this.mMinBorderDistance = mMinBorderDistance;
    }

    @Override
    public boolean equals(final Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
