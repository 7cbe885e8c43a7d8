/*
 * Holds one delivery time slot, with every value kept as a raw String, for Gson to fill from JSON
 * and for Android to carry in a Parcel. No date or time is parsed here. The slot's start and end
 * appear in two forms: slotstart and slotend, and startTime and endTime. The Parcel constructor
 * must read the nine strings in the same order that writeToParcel writes them.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingTimeSlot implements Parcelable {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("id")
    private String id;

    @SerializedName("actual_date")
    private String actualDate;

    @SerializedName("date")
    private String date;
    @SerializedName("end_time")
    private String endTime;

    /**
     * slotstart is read from the JSON key "slotStart", while startTime is read from "start_time".
     * They are separate values that are filled independently.
     */
    @Expose
    @SerializedName("slotStart")
    private String slotstart;
    @Expose
    @SerializedName("slotEnd")
    private String slotend;
    @Expose
    @SerializedName("start_time")
    private String startTime;

    public ShippingTimeSlot() {
    }

    /**
     * Fields are written in alphabetical order of their Java names, not in declaration order. A
     * new field has to be placed at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actualDate);
        dest.writeString(date);
        dest.writeString(endTime);
        dest.writeString(id);
        dest.writeString(message);
        dest.writeString(slotend);
        dest.writeString(slotstart);
        dest.writeString(startTime);
        dest.writeString(status);
    }

    /**
     * readString returns null wherever writeString wrote null, so a field missing from the JSON
     * stays null after a round trip.
     */
    protected ShippingTimeSlot(Parcel in) {
        actualDate = in.readString();
        date = in.readString();
        endTime = in.readString();
        id = in.readString();
        message = in.readString();
        slotend = in.readString();
        slotstart = in.readString();
        startTime = in.readString();
        status = in.readString();
    }

    public static final Creator<ShippingTimeSlot> CREATOR = new Creator<ShippingTimeSlot>() {
        @Override
        public ShippingTimeSlot createFromParcel(Parcel in) {
            return new ShippingTimeSlot(in);
        }

        @Override
        public ShippingTimeSlot[] newArray(int size) {
            return new ShippingTimeSlot[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getActualDate() {
        return actualDate;
    }

    public void setActualDate(String actualDate) {
        this.actualDate = actualDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSlotend() {
        return slotend;
    }

    public void setSlotend(String slotend) {
        this.slotend = slotend;
    }

    public String getSlotstart() {
        return slotstart;
    }

    public void setSlotstart(String slotstart) {
        this.slotstart = slotstart;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
