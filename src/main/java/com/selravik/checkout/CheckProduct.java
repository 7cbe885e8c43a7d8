/*
 * Carries an item type, an item number and an isAvailableAtMW flag from JSON through Gson, and can
 * be passed in a Parcel with the fields kept in one fixed order.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckProduct implements Parcelable {

  @SerializedName("itemType")
  private String itemType;
  @SerializedName("itemNo")
  private String itemNo;
  @SerializedName("isAvailableAtMW")
  private boolean isAvailableAtMW;

    public CheckProduct() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemType);
        dest.writeString(this.itemNo);
        // The flag goes out as byte 1 or 0, and the Parcel constructor turns any non-zero byte
        // back into true, so the write and read must stay third in both methods.
        dest.writeByte((byte) (this.isAvailableAtMW ? 1 : 0));
    }

    protected CheckProduct(Parcel in) {
        this.itemType = in.readString();
        this.itemNo = in.readString();
        this.isAvailableAtMW = in.readByte() != 0;
    }

    public static final Creator<CheckProduct> CREATOR = new Creator<CheckProduct>() {
        @Override
        public CheckProduct createFromParcel(Parcel source) {
            return new CheckProduct(source);
        }

        @Override
        public CheckProduct[] newArray(int size) {
            return new CheckProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getItemType() {
        return itemType;
    }

    /**
     * isAvailableAtMW has no setter, so only Gson or the Parcel constructor can set it. An object
     * built with new CheckProduct() always reports false.
     */
    public boolean isIsAvailableAtMW() {
        return isAvailableAtMW;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
