/*
 * Request body that confirms a partial cancellation: order number, old and new time slot ids, a
 * numeric reason code with its message, and the order UUID. Gson serializes the fields under the
 * annotated keys. Parcelable support lets the payload pass between Android components, and
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.mivenix.ots.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProcessPartialCancelOrderPayload implements Parcelable
{

    @SerializedName("orderNo")
    private String mOrderNo;
    @SerializedName("newTimeSlotId")
    private String mNewTimeSlotId;
    @SerializedName("oldTimeSlotId")
    private String mOldTimeSlotId;
    @SerializedName("reasonCode")
    private int mReasonCode;
    @SerializedName("reasonMessage")
    private String mReasonMessage;
    @SerializedName("orderUUID")
    private String mOrderUUID;

    /**
     * Android looks this field up by the name CREATOR to rebuild instances, which it does through
     * the protected Parcel constructor.
     */
    public final static Parcelable.Creator<ProcessPartialCancelOrderPayload> CREATOR = new Creator<ProcessPartialCancelOrderPayload>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ProcessPartialCancelOrderPayload createFromParcel(Parcel in) {
            return new ProcessPartialCancelOrderPayload(in);
        }

        public ProcessPartialCancelOrderPayload[] newArray(int size) {
            return (new ProcessPartialCancelOrderPayload[size]);
        }

    }
            ;

    public ProcessPartialCancelOrderPayload() {
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Write order must match the reads in the Parcel constructor exactly: order number, new
        // slot, old slot, reason code, message, UUID. Swapping two string writes would silently
        // swap their values.
        parcel.writeString(mOrderNo);
        parcel.writeString(mNewTimeSlotId);
        parcel.writeString(mOldTimeSlotId);
        parcel.writeInt(mReasonCode);
        parcel.writeString(mReasonMessage);
        parcel.writeString(mOrderUUID);
    }

    /**
     * Reads the fields back in the same sequence writeToParcel wrote them.
     */
    protected ProcessPartialCancelOrderPayload(Parcel in) {

        this.mOrderNo = in.readString();
        this.mNewTimeSlotId = in.readString();
        this.mOldTimeSlotId = in.readString();
        this.mReasonCode = in.readInt();
        this.mReasonMessage = in.readString();
        this.mOrderUUID= in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNewTimeSlotId() {
        return mNewTimeSlotId;
    }

    public String getOldTimeSlotId() {
        return mOldTimeSlotId;
    }


    public String getOrderNo() {
        return mOrderNo;
    }

    public String getOrderUUID() {
        return mOrderUUID;
    }

    /**
     * Boxes the primitive int, so the result is never null; a code that was never set reads as 0.
     */
    public Integer getReasonCode() {
        return mReasonCode;
    }

    public String getReasonMessage() {
        return mReasonMessage;
    }

    public void setNewTimeSlotId(String newTimeSlotId) {
        this.mNewTimeSlotId = newTimeSlotId;
    }

    public void setOldTimeSlotId(String oldTimeSlotId) {
        this.mOldTimeSlotId = oldTimeSlotId;
    }

    public void setOrderNo(String orderNo) {
        this.mOrderNo = orderNo;
    }

    public void setOrderUUID(String orderUUID) {
        this.mOrderUUID = orderUUID;
    }

    /**
     * Unboxes the argument into the int field, so passing null throws a NullPointerException.
     */
    public void setReasonCode(Integer reasonCode) {
        this.mReasonCode = reasonCode;
    }

    public void setReasonMessage(String reasonMessage) {
        this.mReasonMessage = reasonMessage;
    }
}
