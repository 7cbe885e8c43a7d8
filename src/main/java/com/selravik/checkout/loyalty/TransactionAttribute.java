/*
 * Holds a code and value pair that is built with the no-argument constructor and the setters, then
 * copied through a Parcel.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionAttribute implements Parcelable {

    private String attributeCode;
    private String attributeValue;

    /**
     * Reads the two strings in the same order writeToParcel writes them, code first and then
     * value, so swapping either side would exchange the two fields.
     */
    protected TransactionAttribute(Parcel in) {
        attributeCode = in.readString();
        attributeValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attributeCode);
        dest.writeString(attributeValue);
    }

    public TransactionAttribute() {}

    @Override
    public int describeContents() {
        // Zero because only strings are written and there are no file descriptors.
        return 0;
    }

    public static final Creator<TransactionAttribute> CREATOR = new Creator<TransactionAttribute>() {
        @Override
        public TransactionAttribute createFromParcel(Parcel in) {
            return new TransactionAttribute(in);
        }

        @Override
        public TransactionAttribute[] newArray(int size) {
            return new TransactionAttribute[size];
        }
    };

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }
}
