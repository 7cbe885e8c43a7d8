/*
 * Shopping bag model that Gson reads and that is passed between Android components as a
 * Parcelable. Gson fills the bag's id, customer, name, source, type, URL, creation time and
 * section list. The parcel carries only the eight string fields, so the section list and the
 * in-store purchase code are lost after a round trip through CREATOR.
 */
package com.selravik.shared.cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

public class ShoppingBag implements Persistable, Parcelable {

    @Override
    public String getId() {
        return ShoppingBag.class.getSimpleName();
    }

    /**
     * Has no SerializedName, so Gson maps it under its field name. It is also left out of the
     * parcel.
     */
    private String inStorePurchaseCode;

    /**
     * @return the CustomerSource
     */
    public String getCustomerSource() {
        return CustomerSource;
    }

    public String getInStorePurchaseCode() {
        return inStorePurchaseCode;
    }

    @SerializedName("CustomerSource")
    private String CustomerSource;

    @SerializedName("BagSource")
    private String BagSource;

    @SerializedName("BagType")
    private String BagType;

    /**
     * Gson reads both "BagId" and "bagId" into this field, and writes it under "BagId".
     */
    @SerializedName(value = "BagId", alternate = "bagId")
    private String BagId;

    @SerializedName("CustomerId")
    private String CustomerId;
    
    /**
     * Public, unlike the other fields, so callers can read or write it directly as well as through
     * the accessors.
     */
    @SerializedName("BagName")
    public String BagName;

    @SerializedName("BagUrl")
    private String BagUrl;

    @SerializedName("CreatedDateTime")
    private String CreatedDateTime;

    /**
     * Also read from "shoppingBagSectionList". It is not parcelled, so it is null in a bag rebuilt
     * from a Parcel.
     */
    @SerializedName(value = "ShoppingBagSectionList", alternate = "shoppingBagSectionList")
    private ShoppingBagSectionList ShoppingBagSectionList;

    /**
     * @return the bagSource
     */
    public String getBagSource() {
        return BagSource;
    }

    /**
     * @return the bagType
     */
    public String getBagType() {
        return BagType;
    }

    /**
     * @return the bagId
     */
    public String getBagId() {
        return BagId;
    }

    /**
     * @return the customerID
     */
    public String getCustomerId() {
        return CustomerId;
    }

    public String getBagName() {
        return BagName;
    }

    public void setBagName(String bagName) {
        BagName = bagName;
    }

    public String getBagUrl() {
        return BagUrl;
    }

    /**
     * @return the createdDateTime
     */
    public String getCreatedDateTime() {
        return CreatedDateTime;
    }

    /**
     * @return the shoppingBagSectionList
     */
    public ShoppingBagSectionList getShoppingBagSectionList() {
        return ShoppingBagSectionList;
    }

    public void setShoppingBagSectionList(ShoppingBagSectionList shoppingBagSectionList) {
        this.ShoppingBagSectionList = shoppingBagSectionList;
    }

    public void setInStorePurchaseCode(String inStorePurchaseCode) {
        this.inStorePurchaseCode = inStorePurchaseCode;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reading constructor field for field. A new field has to
        // go at the same position in both.
        dest.writeString(this.CustomerSource);
        dest.writeString(this.BagSource);
        dest.writeString(this.BagType);
        dest.writeString(this.BagId);
        dest.writeString(this.CustomerId);
        dest.writeString(this.BagName);
        dest.writeString(this.BagUrl);
        dest.writeString(this.CreatedDateTime);
    }

    /**
     * Reads the strings back in the exact order writeToParcel wrote them. inStorePurchaseCode and
     * ShoppingBagSectionList stay null.
     */
    protected ShoppingBag(Parcel in) {
        this.CustomerSource = in.readString();
        this.BagSource = in.readString();
        this.BagType = in.readString();
        this.BagId = in.readString();
        this.CustomerId = in.readString();
        this.BagName = in.readString();
        this.BagUrl = in.readString();
        this.CreatedDateTime = in.readString();
    }

    /**
     * Android uses this creator to rebuild bags, and arrays of bags, from parcels.
     */
    public static final Parcelable.Creator<ShoppingBag> CREATOR = new Parcelable.Creator<ShoppingBag>() {
        @Override
        public ShoppingBag createFromParcel(Parcel source) {
            return new ShoppingBag(source);
        }

        @Override
        public ShoppingBag[] newArray(int size) {
            return new ShoppingBag[size];
        }
    };
}
