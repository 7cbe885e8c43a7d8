/*
 * Holds one cart line item as the server sends it: Gson fills the fields from the JSON keys in the
 * annotations, and Android rebuilds it from a Parcel through CREATOR and the protected
 * constructor. Every value, including quantity and price, is kept as a string, and nothing here
 * parses or checks it. Equality and hashing look only at the item number, so a list or set treats
 * two entries with the same number as the same item. The bag id and trigger value are extra state
 * that the item carries but does not write to the Parcel.
 */
package com.selravik.shared.cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.network.util.Persistable;

/**
 * Cart Item Details from server
 */

public class ShoppingBagItem implements Persistable, Parcelable {
    private static final long serialVersionUID = 1662223134431809905L;
    /**
     * Android calls createFromParcel to rebuild an item and newArray to size an array of nulls for
     * a parcelled array.
     */
    public static final Parcelable.Creator<ShoppingBagItem> CREATOR = new Parcelable.Creator<ShoppingBagItem>() {
        public ShoppingBagItem createFromParcel(Parcel source) {
            return new ShoppingBagItem(source);
        }

        public ShoppingBagItem[] newArray(int size) {
            return new ShoppingBagItem[size];
        }
    };
    /**
     * The JSON keys differ from the field names, so renaming a field is harmless, but changing an
     * annotation value breaks parsing.
     */
    @SerializedName("RetailItemComm")
    private RetailItemCommunication mRetailItemCommunications;
    @SerializedName("ItemNo")
    private String mItemNo;
    @SerializedName("ItemQty")
    private String mItemQty;
    @SerializedName("ItemType")
    private String mItemType;
    @SerializedName("SalesOrderQtyType")
    private String mSalesOrderQtyType;
    @SerializedName("ItemPrice")
    private String mItemPrice;
    @SerializedName("StoreNo")
    private String mStoreNo;
    /**
     * These two fields are not in writeToParcel, so an item that passes through a Parcel comes
     * back with triggerFrom 0 and bagId "".
     */
    private int triggerFrom = 0;
    private String bagId = "";

    /**
     * Leaves the RetailItemCommunication null; the argument named salesorderqty becomes the item
     * quantity, not the sales order quantity type.
     */
    public ShoppingBagItem(String itemNo,
                           String salesorderqty, String mItemType, String mSalesOrderQtyType, String mItemPrice,
                           String mStoreNo) {
        super();
        this.mItemNo = itemNo;
        this.mItemQty = salesorderqty;
        this.mItemType = mItemType;
        this.mSalesOrderQtyType = mSalesOrderQtyType;
        this.mItemPrice = mItemPrice;
        this.mStoreNo = mStoreNo;
    }

    /**
     * Reads must follow the exact order of writeToParcel; swapping two reads would silently put,
     * for example, the price into the type field.
     */
    protected ShoppingBagItem(Parcel in) {
        this.mRetailItemCommunications = in.readParcelable(RetailItemCommunication.class.getClassLoader());
        this.mItemNo = in.readString();
        this.mItemQty = in.readString();
        this.mItemType = in.readString();
        this.mSalesOrderQtyType = in.readString();
        this.mItemPrice = in.readString();
        this.mStoreNo = in.readString();
    }

    /**
     * Only the number and type are set; quantity, price, store and the other strings stay null.
     */
    public ShoppingBagItem(String mItemNo, String mItemType) {
        this.mItemNo = mItemNo;
        this.mItemType = mItemType;
    }

    /**
     * Only mItemNo counts: items "A1" with quantity "1" and "A1" with quantity "5" are equal, and
     * two items with null numbers are equal; a subclass instance never equals a ShoppingBagItem.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ShoppingBagItem other = (ShoppingBagItem) obj;
        if (mItemNo == null) {
            return other.mItemNo == null;
        } else return mItemNo.equals(other.mItemNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBagId() {
        return bagId;
    }

    /**
     * Returns the class name, the same for every item, not the item number.
     */
    @Override
    public String getId() {
        return ShoppingBagItem.class.getSimpleName();
    }

    public String getItemNo() {
        return mItemNo;
    }

    public String getItemPrice() {
        return mItemPrice;
    }

    public String getItemQty() {
        return mItemQty;
    }

    public String getItemType() {
        return mItemType;
    }

    public RetailItemCommunication getRetailItemCommunications() {
        return mRetailItemCommunications;
    }

    public String getSalesOrderQtyType() {
        return mSalesOrderQtyType;
    }

    public String getStoreNo() {
        return mStoreNo;
    }

    public int getTriggerFrom() {
        return triggerFrom;
    }

    /**
     * Matches equals by hashing only the item number, with a null number hashing to 0.
     */
    @Override
    public int hashCode() {
        return mItemNo != null ? mItemNo.hashCode() : 0;
    }

    public void setBagId(String bagId) {
        this.bagId = bagId;
    }

    public void setItemNo(String itemNo) {
        this.mItemNo = itemNo;
    }

    public void setItemPrice(String itemPrice) {
        this.mItemPrice = itemPrice;
    }

    public void setItemQty(String itemQty) {
        this.mItemQty = itemQty;
    }

    public void setRetailItemCommunications(RetailItemCommunication retailItemCommunications) {
        this.mRetailItemCommunications = retailItemCommunications;
    }

    public void setSalesOrderQtyType(String mSalesOrderQtyType) {
        this.mSalesOrderQtyType = mSalesOrderQtyType;
    }

    public void setStoreNo(String storeNo) {
        this.mStoreNo = storeNo;
    }

    public void setTriggerFrom(int triggerFrom) {
        this.triggerFrom = triggerFrom;
    }

    public void setmItemType(String mItemType) {
        this.mItemType = mItemType;
    }

    /**
     * Writes the same seven values in the same order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mRetailItemCommunications, flags);
        dest.writeString(this.mItemNo);
        dest.writeString(this.mItemQty);
        dest.writeString(this.mItemType);
        dest.writeString(this.mSalesOrderQtyType);
        dest.writeString(this.mItemPrice);
        dest.writeString(this.mStoreNo);
    }
}
