/*
 * Request body that reserves a new time slot for an order under partial cancellation. It holds the
 * order UUID and the slot id, which Gson writes under the key newSlotId. The class is Parcelable
 * so the payload can pass between Android components.
 */
package com.mivenix.ots.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReserveTimeSlotForPartialOrderCancellationPayload implements Parcelable
{

    @SerializedName("orderUUID")
    private String mOrderUUID;
    @SerializedName("newSlotId")
    private String slotId;

    public final static Parcelable.Creator<ReserveTimeSlotForPartialOrderCancellationPayload> CREATOR = new Creator<ReserveTimeSlotForPartialOrderCancellationPayload>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ReserveTimeSlotForPartialOrderCancellationPayload createFromParcel(Parcel in) {
            return new ReserveTimeSlotForPartialOrderCancellationPayload(in);
        }

        public ReserveTimeSlotForPartialOrderCancellationPayload[] newArray(int size) {
            return (new ReserveTimeSlotForPartialOrderCancellationPayload[size]);
        }

    }
            ;

    protected ReserveTimeSlotForPartialOrderCancellationPayload(Parcel in)
    {
        // readValue pairs with the writeValue calls, which record a type tag before each value, so
        // null strings survive the round trip; the cast expects each written value to be a String.
        this.mOrderUUID = ((String)in.readValue((String.class.getClassLoader())));
        this.slotId = ((String)in.readValue((String.class.getClassLoader())));
    }

    public ReserveTimeSlotForPartialOrderCancellationPayload()
        {
        }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // The reads in the Parcel constructor must follow this same order: UUID, then slot id.
        parcel.writeValue(mOrderUUID);
        parcel.writeValue(slotId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOrderUUID() {
        return mOrderUUID;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setOrderUUID(String orderUUID) {
        this.mOrderUUID = orderUUID;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }
}
