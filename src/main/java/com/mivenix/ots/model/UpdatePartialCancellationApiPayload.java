/*
 * Request body for updating a partial cancellation: the order number, a numeric reason code and
 * message, and the affected order lines. Gson writes these under the annotated keys, with the
 * lines under products. Parcelable support copies the whole payload through a Parcel, including
 * each OrderLine.
 */
package com.mivenix.ots.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdatePartialCancellationApiPayload implements Parcelable{

    @SerializedName("orderNo")
    private String mOrderNo;
    @SerializedName("reasonCode")
    private int mReasonCode;
    @SerializedName("reasonMessage")
    private String mReasonMessage;
    @SerializedName("products")
    private ArrayList<OrderLine> mProducts;

    public final static Parcelable.Creator<UpdatePartialCancellationApiPayload> CREATOR = new Creator<UpdatePartialCancellationApiPayload>() {


        @SuppressWarnings({
                "unchecked"
        })
        public UpdatePartialCancellationApiPayload createFromParcel(Parcel in) {
            return new UpdatePartialCancellationApiPayload(in);
        }

        public UpdatePartialCancellationApiPayload[] newArray(int size) {
            return (new UpdatePartialCancellationApiPayload[size]);
        }

    }
            ;

    public UpdatePartialCancellationApiPayload() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mOrderNo);
        parcel.writeInt(mReasonCode);
        parcel.writeString(mReasonMessage);
        // writeTypedList writes the list size and then each OrderLine through its own
        // writeToParcel; a null list is written as a marker that createTypedArrayList reads back
        // as null.
        parcel.writeTypedList(mProducts);
    }

    protected UpdatePartialCancellationApiPayload(Parcel in) {
        this.mOrderNo = in.readString();
        this.mReasonCode = in.readInt();
        this.mReasonMessage = in.readString();
        // Must come last to match writeToParcel; OrderLine.CREATOR rebuilds each element.
        mProducts = in.createTypedArrayList(OrderLine.CREATOR);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    /**
     * Returns the internal list itself, so a caller's changes alter this payload.
     */
    public ArrayList<OrderLine> getProducts() {
        return mProducts;
    }

    public int getReasonCode() {
        return mReasonCode;
    }

    public String getReasonMessage() {
        return mReasonMessage;
    }

    public void setOrderNo(String orderNo) {
        this.mOrderNo = orderNo;
    }

    public void setProducts(ArrayList<OrderLine> products) {
        this.mProducts = products;
    }

    public void setReasonCode(int reasonCode) {
        this.mReasonCode = reasonCode;
    }

    public void setReasonMessage(String reasonMessage) {
        this.mReasonMessage = reasonMessage;
    }
}
