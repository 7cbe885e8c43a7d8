/*
 * Represents one cart line for checkout. Gson maps it mostly to capitalized JSON keys such as
 * ItemNo and ItemQty, with discountedPrice kept lowercase, and the class also supports Java
 * serialization. The three-argument constructor fills item number, quantity and price, and every
 * other field keeps its default until a setter or Gson sets it.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.products.model.RetailItemCommChildList;
import com.selravik.base.products.model.RetailItemCommPackageMeasureList;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so RetailItemCommChildList and
 * RetailItemCommPackageMeasureList instances must themselves be Serializable when set. Otherwise
 * writeObject throws NotSerializableException.
 */
public class CheckoutCartItem implements Serializable {

    @SerializedName("ItemNo")
    private String mItemNo;

    @SerializedName("ItemType")
    private String mItemType;

    @SerializedName("ItemQty")
    private int mItemQty;

    /**
     * mStoreNo has a setter but no getter, so its value leaves the object only through Gson or
     * Java serialization.
     */
    @SerializedName("StoreNo")
    private String mStoreNo;

    @SerializedName("ItemPrice")
    private float mItemPrice;

    @SerializedName("discountedPrice")
    private float discountedPrice;

    @SerializedName("RetailItemCommChildList")
    private RetailItemCommChildList retailItemCommChildList;

    @SerializedName("ItemPoints")
    private int ItemPoints;

    @SerializedName("CategoryCode")
    private String categoryCode;


    /**
     * Unlike the other fields this one is public, so it can be assigned directly as well as
     * through setRetailItemCommPackageMeasureList.
     */
    @SerializedName("RetailItemCommPackageMeasureList")
    public RetailItemCommPackageMeasureList retailItemCommPackageMeasureList;

    public CheckoutCartItem(String itemNo, int itemQty, float mWebSalesPrice) {
        // The third argument goes into mItemPrice, and everything else stays null or 0. For
        // example, new CheckoutCartItem("A1", 2, 10.5f) has getItemPrice() 10.5 but
        // getDiscountedPrice() 0.0 and getItemType() null.
        this.mItemNo = itemNo;
        this.mItemQty = itemQty;
        this.mItemPrice = mWebSalesPrice;
    }

    public CheckoutCartItem() {

    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public float getDiscountedPrice() {
        return discountedPrice;
    }

    public String getItemNo() {
        return mItemNo;
    }

    public int getItemPoints() {
        return ItemPoints;
    }

    public float getItemPrice() {
        return mItemPrice;
    }

    public int getItemQty() {
        return mItemQty;
    }

    public String getItemType() {
        return mItemType;
    }

    public RetailItemCommChildList getRetailItemCommChildList() {
        return retailItemCommChildList;
    }

    public RetailItemCommPackageMeasureList getRetailItemCommPackageMeasureList() {
        return retailItemCommPackageMeasureList;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setDiscountedPrice(float discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setItemNo(String mItemNo) {
        this.mItemNo = mItemNo;
    }

    public void setItemPoints(int itemPoints) {
        ItemPoints = itemPoints;
    }

    public void setItemPrice(float mItemPrice) {
        this.mItemPrice = mItemPrice;
    }

    public void setItemQty(int mItemQty) {
        this.mItemQty = mItemQty;
    }

    public void setItemType(String mItemType) {
        this.mItemType = mItemType;
    }

    public void setRetailItemCommChildList(RetailItemCommChildList retailItemCommChildList) {
        this.retailItemCommChildList = retailItemCommChildList;
    }

    public void setRetailItemCommPackageMeasureList(RetailItemCommPackageMeasureList retailItemCommPackageMeasureList) {
        this.retailItemCommPackageMeasureList = retailItemCommPackageMeasureList;
    }

    public void setStoreNo(String mStoreNo) {
        this.mStoreNo = mStoreNo;
    }
}
