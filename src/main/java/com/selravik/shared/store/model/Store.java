/*
 * Serializable Gson model for one store. It gathers plain strings (number, name, page and map
 * links, time zone) with nested objects for contact info, address, location and opening hours.
 * Every getter returns the stored value, so absent keys come back as null and nested objects are
 * handed out without copying. toString chains the nested toString methods to print the whole
 * store.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Store implements Serializable {

    private static final long serialVersionUID = -4540394717404052697L;

    @SerializedName("StoreNo")
    private String mStoreNo;

    /**
     * Read from the "StoreMapUrl" key even though the field and getter say URI; the value stays a
     * plain string.
     */
    @SerializedName("StoreMapUrl")
    private String mStoreMapURI;

    @SerializedName("StoreName")
    private String mStoreName;

    @SerializedName("StoreUrl")
    private String mStoreURI;

    @SerializedName("StoreContactInfo")
    private StoreContactInfo mStoreContactInfo;

    @SerializedName("StoreAddress")
    private StoreAddress mStoreAddress;

    /**
     * Kept as the raw string from "TimeZone"; nothing here turns it into a time zone object.
     */
    @SerializedName("TimeZone")
    private String mTimezone;

    @SerializedName("StoreLocation")
    private StoreLocation mStoreLocation;
    @SerializedName("StoreOpeningHours")
    private StoreOpeningHours storeOpeningHours;

    public StoreAddress getStoreAddress() {
        return mStoreAddress;
    }

    public StoreContactInfo getStoreContactInfo() {
        return mStoreContactInfo;
    }

    public StoreLocation getStoreLocation() {
        return mStoreLocation;
    }

    public String getStoreMapURI() {
        return mStoreMapURI;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public String getStoreNo() {
        return mStoreNo;
    }

    public StoreOpeningHours getStoreOpeningHours() {
        return storeOpeningHours;
    }

    public String getStoreURI() {
        return mStoreURI;
    }

    public String getTimezone() {
        return mTimezone;
    }

    @Override
    public String toString() {
        return "Store [mStoreNo=" + mStoreNo + ", mStoreMapURI=" + mStoreMapURI + ", mStoreName=" + mStoreName
                + ", mStoreURI=" + mStoreURI + ", mStoreContactInfo=" + mStoreContactInfo + ", mStoreAddress="
                + mStoreAddress + ", mTimezone=" + mTimezone + ", mStoreLocation=" + mStoreLocation
                + ", storeOpeningHours=" + storeOpeningHours + "]";
    }
}
