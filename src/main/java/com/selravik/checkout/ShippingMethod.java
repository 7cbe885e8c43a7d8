/*
 * Holds one shipping option that Gson fills from JSON and that Android can pass between components
 * in a Parcel. The option carries a description, a shipping cost, a type, a delivery code, a
 * minimum cost, an assembly cost and a selected flag. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so the two must be changed together.
 * getStaticShippingInfo builds a fixed one-entry list without any JSON.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShippingMethod implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<ShippingMethod> CREATOR = new Creator<ShippingMethod>() {
        @Override
        public ShippingMethod createFromParcel(Parcel in) {
            return new ShippingMethod(in);
        }

        @Override
        public ShippingMethod[] newArray(int size) {
            return new ShippingMethod[size];
        }
    };
    @SerializedName("description")
    private String description;
    @SerializedName("shippingCost")
    private float shippingCost;
    @SerializedName("isSelected")
    private boolean isSelected;
    @SerializedName("shippingType")
    private String shippingType;
    /**
     * minCost and deliveryCode have no SerializedName, so Gson matches them by the field name
     * itself under its default naming policy.
     */
    private float minCost;
    private String deliveryCode;

    @SerializedName("assemblyCost")
    private float assemblyCost;

    protected ShippingMethod(Parcel in) {
        description = in.readString();
        shippingCost = in.readFloat();
        // The flag travels as a single byte, and any nonzero value reads back as true.
        isSelected = in.readByte() != 0;
        shippingType = in.readString();
        minCost = in.readFloat();
        deliveryCode = in.readString();
        assemblyCost = in.readFloat();
    }

    public ShippingMethod() {
    }

    /**
     * Builds a new list on each call, so a caller can change it without affecting later calls. Its
     * one entry is preselected, with a shipping cost of 0 and a minimum cost of 0. assemblyCost is
     * never set and keeps the default of 0.
     */
    public static List<ShippingMethod> getStaticShippingInfo() {

        List<ShippingMethod> shippingMethodList = new ArrayList<>();

        ShippingMethod collectionPointPayAtShipping = new ShippingMethod();

        collectionPointPayAtShipping.setDescription("Collection Point service only");
        collectionPointPayAtShipping.setShippingCost(0);
        collectionPointPayAtShipping.setSelected(true);
        collectionPointPayAtShipping.setShippingType("DELIVERY");
        collectionPointPayAtShipping.setDeliveryCode("COLDOP");
        collectionPointPayAtShipping.setMinCost(0);
        shippingMethodList.add(collectionPointPayAtShipping);

        return shippingMethodList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeFloat(shippingCost);
        // Written as 1 for true and 0 for false, which matches the nonzero test in the Parcel
        // constructor.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(shippingType);
        dest.writeFloat(minCost);
        dest.writeString(deliveryCode);
        dest.writeFloat(assemblyCost);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getAssemblyCost() {
        return assemblyCost;
    }

    public void setAssemblyCost(float assemblyCost) {
        this.assemblyCost = assemblyCost;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getMinCost() {
        return minCost;
    }

    public void setMinCost(float minCost) {
        this.minCost = minCost;
    }

    public float getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(float shippingCost) {
        this.shippingCost = shippingCost;
    }

    public String getShippingType() {
        return shippingType;
    }

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
