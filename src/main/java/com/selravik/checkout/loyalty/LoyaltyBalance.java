package com.selravik.checkout.loyalty;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Balance entry read from JSON and stored through Persistable and Java serialization. Quantity is
 * the numeric count, and the profile adds these up; amount is kept as text.
 */
public class LoyaltyBalance implements Serializable, Persistable {

    @SerializedName("number")
    private String mAmount;
    @SerializedName("type")
    private String mType;
    @SerializedName("quantity")
    private int mQuantity;
    @SerializedName("name")
    private String mExpiryDate;
    @SerializedName("pointsExpiryList")
    private List<ExpiryPoints> mExpiryPointList;

    /**
     * Changing this value stops instances serialized earlier from being read back.
     */
    private static final long serialVersionUID = -2134576303255836354L;

    /**
     * Default constructor for Loyalty Balance Class
     */
    public LoyaltyBalance() {

    }

    /**
     * This will return the list of loyalty points expiry details, sorted in place, or null if there is none
     */
    public List<ExpiryPoints> getExpiryPointList() {
        // This sorts the stored list itself, using the natural ordering of ExpiryPoints, so every
        // holder of this list sees the new order. A null list stays null and is not replaced by an
        // empty one.
        if (mExpiryPointList != null){
            Collections.sort(mExpiryPointList);
            return mExpiryPointList;
        }
        return null;
    }

    /**
     * This will return the amount of loyalty point
     */
    public String getAmount() {
        return mAmount;
    }

    /**
     * This will return the loyalty point expiry date
     */
    public String getExpiryDate() {
        return mExpiryDate;
    }

    /**
     * This will return the key used to identify the object for persistence.
     *
     * @return the simple name of {@link LoyaltyCustomerProfile}.
     */
    public String getId() {
        return LoyaltyCustomerProfile.class.getSimpleName();
    }

    /**
     * This will return the quantity of loyalty point
     */
    public int getQuantity() {
        return mQuantity;
    }

    /**
     * This will return the type of loyalty points
     */
    public String getType() {
        return mType;
    }

    /**
     * This will set the loyalty point amount
     *
     * @param amount
     *            Amount Value
     */
    public void setAmount(String amount) {
        this.mAmount = amount;
    }

    /**
     * This will set the loyalty point expiry date
     *
     * @param expiryDate
     *            Expiry Date
     */
    public void setExpiryDate(String expiryDate) {
        this.mExpiryDate = expiryDate;
    }

    /**
     * This will set the list of loyalty points
     *
     * @param expiryPointList
     *            Expiry Points List Array
     */
    public void setExpiryPointList(List<ExpiryPoints> expiryPointList) {
        this.mExpiryPointList = expiryPointList;
    }

    /**
     * This will set the loyalty points quantity
     *
     * @param quantity
     *            Int Value
     */
    public void setQuantity(int quantity) {
        this.mQuantity = quantity;
    }

    /**
     * This will set the loyalty points type
     *
     * @param type
     *            Type of Points
     */
    public void setType(String type) {
        this.mType = type;
    }
}
