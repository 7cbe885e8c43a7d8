/*
 * Holds the time-slot configuration for one delivery code: a type, a start date, an end date, a
 * list of TimeSlot entries, a single timeSlot and an hourly-display flag. Values come only from
 * Gson or from a Parcel, because the class has getters but no setters. The Parcel constructor
 * reads fields in the order writeToParcel writes them.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SystemConfigTimeSlot implements Parcelable {
    @SerializedName("deliveryCode")
    private String deliveryCode;
    @SerializedName("type")
    private String type;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;

    @SerializedName("timeslots")
    private ArrayList<TimeSlot> timeslots;

    /**
     * A boxed Boolean stays null when the JSON omits the key. After a Parcel round trip, though,
     * null and false are indistinguishable.
     */
    @SerializedName("showHourlyTimeslot")
    private Boolean isShowHourlyTimeslot;

    @SerializedName("timeSlot")
    private TimeSlot timeSlot;


    protected SystemConfigTimeSlot(Parcel in) {
        deliveryCode = in.readString();
        timeslots = in.createTypedArrayList(TimeSlot.CREATOR);
        type = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        // Autoboxes the byte test, so after unparcelling getShowHourlyTimeslot returns true or
        // false and never null.
        isShowHourlyTimeslot = in.readByte() != 0;
        // Uses TimeSlot's class loader to rebuild the nested object. When writeParcelable was
        // given null, this reads back as null.
        timeSlot = in.readParcelable(TimeSlot.class.getClassLoader());
    }

    public static final Creator<SystemConfigTimeSlot> CREATOR = new Creator<SystemConfigTimeSlot>() {
        @Override
        public SystemConfigTimeSlot createFromParcel(Parcel in) {
            return new SystemConfigTimeSlot(in);
        }

        @Override
        public SystemConfigTimeSlot[] newArray(int size) {
            return new SystemConfigTimeSlot[size];
        }
    };

    public TimeSlot getTimeSlot() {
        return timeSlot;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public ArrayList<TimeSlot> getTimeslots() {
        return timeslots;
    }

    public String getType() {
        return type;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public Boolean getShowHourlyTimeslot() {
        return isShowHourlyTimeslot;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deliveryCode);
        dest.writeTypedList(timeslots);
        dest.writeString(type);
        dest.writeString(startDate);
        dest.writeString(endDate);
        // a missing JSON value is written as false
        dest.writeByte((byte) (Boolean.TRUE.equals(isShowHourlyTimeslot) ? 1 : 0));
        // Passes the caller's flags on to the nested TimeSlot.
        dest.writeParcelable(timeSlot, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
