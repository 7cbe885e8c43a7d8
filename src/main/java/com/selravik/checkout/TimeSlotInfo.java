/*
 * Gson-mapped, Parcelable model of one delivery option: its codes and date range, a list of
 * TimeSlot entries, a single TimeSlot, a system time-slot configuration and an estimated number of
 * delivery hours. It also carries a local selection flag. Nested TimeSlot and SystemConfigTimeSlot
 * values are parcelled through their own Parcelable support, so the whole tree travels in one
 * Parcel.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimeSlotInfo implements Parcelable {
    @SerializedName("deliveryCode")
    private String deliveryCode;
    @SerializedName("timeslots")
    private ArrayList<TimeSlot> timeslots;
    @SerializedName("type")
    private String type;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("timeSlot")
    private TimeSlot timeSlot;
    @SerializedName("systemTimeSlot")
    private SystemConfigTimeSlot systemConfigTimeSlot;
    /**
     * A primitive, so it reads as 0 when the key is missing from the JSON.
     */
    @SerializedName("estimatedDeliveryHours")
    private int estimatedDeliveryHours;

    private boolean isSelected = false;

    /**
     * Read order mirrors writeToParcel field for field. The list is rebuilt with TimeSlot.CREATOR
     * to match writeTypedList, and a null list written on the other side comes back as null.
     */
    protected TimeSlotInfo(Parcel in) {
        deliveryCode = in.readString();
        timeslots = in.createTypedArrayList(TimeSlot.CREATOR);
        type = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        // The class loader lets the Parcel find TimeSlot's CREATOR for the nested object.
        timeSlot = in.readParcelable(TimeSlot.class.getClassLoader());
        systemConfigTimeSlot = in.readParcelable(SystemConfigTimeSlot.class.getClassLoader());
        estimatedDeliveryHours = in.readInt();
        isSelected = in.readByte() != 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deliveryCode);
        dest.writeTypedList(timeslots);
        dest.writeString(type);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeParcelable(timeSlot, flags);
        dest.writeParcelable(systemConfigTimeSlot, flags);
        dest.writeInt(estimatedDeliveryHours);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<TimeSlotInfo> CREATOR = new Creator<TimeSlotInfo>() {
        public TimeSlotInfo createFromParcel(Parcel in) {
            return new TimeSlotInfo(in);
        }

        public TimeSlotInfo[] newArray(int size) {
            return new TimeSlotInfo[size];
        }
    };

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getEstimatedDeliveryHours() {
        return estimatedDeliveryHours;
    }

    public String getStartDate() {
        return startDate;
    }

    public SystemConfigTimeSlot getSystemConfigTimeSlot() {
        return systemConfigTimeSlot;
    }

    public TimeSlot getTimeSlot() {
        return timeSlot;
    }

    public ArrayList<TimeSlot> getTimeslots() {
        return timeslots;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setEstimatedDeliveryHours(int estimatedDeliveryHours) {
        this.estimatedDeliveryHours = estimatedDeliveryHours;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
