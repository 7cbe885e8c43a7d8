/*
 * Holds the reply to a partial order cancellation, which carries only an order header. The header
 * comes from Gson or from setOrderHeader. The class is Parcelable: the header is written with
 * writeValue, which tags the value's type, and read back with readValue and a cast, so writes and
 * reads must stay paired.
 */
package com.mivenix.ots.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.MCommBaseResponse;

/**
 * This is the model class object for partial cancel order response
 **/
public class PartialOrderCancelResponse extends MCommBaseResponse implements Parcelable {

    @SerializedName("orderHeader")
    private OrderHeader orderHeader;

    protected PartialOrderCancelResponse(final Parcel in) {
        // readValue returns null when null was written, and the cast then yields a null header.
        orderHeader = (OrderHeader) in.readValue(OrderHeader.class.getClassLoader());
    }

    public PartialOrderCancelResponse() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PartialOrderCancelResponse> CREATOR = new Creator<PartialOrderCancelResponse>() {
        @Override
        public PartialOrderCancelResponse createFromParcel(final Parcel in) {
            return new PartialOrderCancelResponse(in);
        }

        @Override
        public PartialOrderCancelResponse[] newArray(final int size) {
            return new PartialOrderCancelResponse[size];
        }
    };

    public OrderHeader getOrderHeader() {
        return orderHeader;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        // Only the header is written; the Parcel constructor reads this one value back.
        dest.writeValue(orderHeader);
    }

    public void setOrderHeader(final OrderHeader orderHeader) {
        this.orderHeader = orderHeader;
    }
}
