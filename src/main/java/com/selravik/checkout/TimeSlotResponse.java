/*
 * Gson-mapped response carrying an order UUID and two TimeSlotInfo lists read from the separate
 * keys timeslotsInfo and timeSlots; either list is null when its key is absent.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimeSlotResponse extends MCommBaseResponse {
    @SerializedName("timeslotsInfo")
    private ArrayList<TimeSlotInfo> timeslotsInfo;
    @SerializedName("timeSlots")
    private ArrayList<TimeSlotInfo> alTimeSlots;
    @SerializedName("orderUUID")
    private String mOrderUUID;

    public ArrayList<TimeSlotInfo> getAlTimeSlots() {
        return alTimeSlots;
    }

    public String getOrderUUID() {
        return  mOrderUUID;
    }

    public ArrayList<TimeSlotInfo> getTimeslotsInfo() {
        return timeslotsInfo;
    }
}
