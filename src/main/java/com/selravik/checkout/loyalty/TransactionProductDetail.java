/*
 * Wraps the Order behind a transaction's product details. Gson reads it from the order key, and it
 * travels through a Parcel as one nested parcelable.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.Order;

public class TransactionProductDetail implements Parcelable {
    @SerializedName("order")
    private Order mOrder;


    protected TransactionProductDetail(Parcel in) {
        // Loads the Order class with its own loader. writeParcelable stores the class name, so
        // this read knows which class to rebuild.
        mOrder = in.readParcelable(Order.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Order getOrder() {
        return mOrder;
    }

    public void setOrder(Order order) {
        this.mOrder = order;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mOrder, flags);
    }

    public static final Creator<TransactionProductDetail> CREATOR = new Creator<TransactionProductDetail>() {
        @Override
        public TransactionProductDetail createFromParcel(Parcel in) {
            return new TransactionProductDetail(in);
        }

        @Override
        public TransactionProductDetail[] newArray(int size) {
            return new TransactionProductDetail[size];
        }
    };
}
