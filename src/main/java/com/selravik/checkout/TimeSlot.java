/*
 * Gson-mapped, Parcelable model of one delivery time slot: every value is a string except a
 * nullable hourly-display flag, and each field has a plain getter and setter. Parcelling writes
 * the ten fields in a fixed order, and the Parcel constructor reads them back in that same order.
 * CREATOR is the entry point Android uses to rebuild instances from a Parcel.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TimeSlot implements Parcelable {

    @SerializedName("actualDate")
    private String actualDate;

    @SerializedName("date")
    private String date;

    /**
     * Reading JSON accepts both the camel-case key and its snake-case alternate, while Gson writes
     * the value back under endTime only; startTime below works the same way.
     */
    @SerializedName(value = "endTime", alternate = {"end_time"})
    private String endTime;

    @SerializedName("id")
    private String id;

    @SerializedName("message")
    private String message;

    @SerializedName("slotEnd")
    private String slotend;

    @SerializedName("slotStart")
    private String slotstart;

    @SerializedName(value = "startTime", alternate = {"start_time"})
    private String startTime;

    @SerializedName("status")
    private String status;

    /**
     * Boxed, so it stays null when the key is absent from the JSON, and callers of
     * getShowHourlyTimeslot must allow for null before unboxing.
     */
    @SerializedName("showHourlyTimeslot")
    private Boolean isShowHourlyTimeslot;

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other shifts every later read onto the wrong value.
     */
    protected TimeSlot(Parcel in) {
        actualDate = in.readString();
        date = in.readString();
        endTime = in.readString();
        id = in.readString();
        message = in.readString();
        slotend = in.readString();
        slotstart = in.readString();
        startTime = in.readString();
        status = in.readString();
        // The flag comes back as a plain true or false, so a null written on the other side
        // arrives as false.
        isShowHourlyTimeslot = in.readByte() != 0;
    }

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
        // Null and false both encode as 0, so the three-state Boolean collapses to two states
        // across a parcel round trip.
        dest.writeByte((byte) (isShowHourlyTimeslot != null && isShowHourlyTimeslot ? 1 : 0));
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the protected constructor, and
     * newArray sizes arrays for typed-array unparcelling.
     */
    public static final Creator<TimeSlot> CREATOR = new Creator<TimeSlot>() {
        public TimeSlot createFromParcel(Parcel in) {
            return new TimeSlot(in);
        }

        public TimeSlot[] newArray(int size) {
            return new TimeSlot[size];
        }
    };

    public String getActualDate() {
        return actualDate;
    }

    public String getDate() {
        return date;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getShowHourlyTimeslot() {
        return isShowHourlyTimeslot;
    }

    public String getSlotend() {
        return slotend;
    }

    public String getSlotstart() {
        return slotstart;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setActualDate(String actualDate) {
        this.actualDate = actualDate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShowHourlyTimeslot(Boolean isShowHourlyTimeslot) {
        this.isShowHourlyTimeslot = isShowHourlyTimeslot;
    }

    public void setSlotend(String slotend) {
        this.slotend = slotend;
    }

    public void setSlotstart(String slotstart) {
        this.slotstart = slotstart;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
