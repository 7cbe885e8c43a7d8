/*
 * Holds a cancel-order reply as an order header plus its order lines, filled from the JSON keys
 * shown and passed between Android components as a Parcelable. writeToParcel writes the header and
 * then the typed line list, and the Parcel constructor reads them back in that same order, so the
 * two must change together; only these two fields are written to the parcel.
 */
package com.mivenix.ots.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.MCommBaseResponse;

import java.util.List;

/**
 * This is the model class object for cancel order response
 **/
public class CancelOrderResponse extends MCommBaseResponse implements Parcelable {

    @SerializedName("orderHeader")
    private OrderHeader orderHeader;

    @SerializedName("orderLines")
    private List<OrderLine> orderLines;

    protected CancelOrderResponse(final Parcel in) {
        orderHeader = in.readParcelable(OrderHeader.class.getClassLoader());
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        orderLines = in.createTypedArrayList(OrderLine.CREATOR);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(orderHeader, flags);
        dest.writeTypedList(orderLines);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds responses through the Parcel constructor; newArray lets the platform size arrays of
     * this type.
     */
    public static final Creator<CancelOrderResponse> CREATOR = new Creator<CancelOrderResponse>() {
        @Override
        public CancelOrderResponse createFromParcel(final Parcel in) {
            return new CancelOrderResponse(in);
        }

        @Override
        public CancelOrderResponse[] newArray(final int size) {
            return new CancelOrderResponse[size];
        }
    };

    public OrderHeader getOrderHeader() {
        return orderHeader;
    }

    public List<OrderLine> getOrderLines() {
        return orderLines;
    }

}
