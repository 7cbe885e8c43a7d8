/*
 * Holds the numbers an offer uses on redemption: an int value type, a float value and an int
 * discounted amount. LoyaltyOffersDetail.initSaleTransactionRequest copies the value and the
 * discounted amount from it. The Parcel order is value type, value, discounted amount, which
 * differs from the field declaration order. Reader and writer must follow the Parcel order, not
 * the field order.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

public class RedemptionRule implements Parcelable {

    private int valueType;
    private int discountedAmount;
    private float value;

    protected RedemptionRule(Parcel in) {
        valueType = in.readInt();
        value = in.readFloat();
        discountedAmount = in.readInt();

    }

    public static final Creator<RedemptionRule> CREATOR = new Creator<RedemptionRule>() {
        @Override
        public RedemptionRule createFromParcel(Parcel in) {
            return new RedemptionRule(in);
        }

        @Override
        public RedemptionRule[] newArray(int size) {
            return new RedemptionRule[size];
        }
    };

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getDiscountedAmount() {
        return discountedAmount;
    }

    public void setDiscountedAmount(int discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(valueType);
        dest.writeFloat(value);
        dest.writeInt(discountedAmount);
    }
}
