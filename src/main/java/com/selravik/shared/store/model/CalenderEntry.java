/*
 * Serializable Gson model for one calendar entry, combining a DateRangeFilterList with an
 * OpeningHoursList read as nested objects. Callers read each part through its getter, and toString
 * nests the output of both lists so a logged entry shows its filters and hours.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CalenderEntry implements Serializable {

    private static final long serialVersionUID = -5500429191989895610L;

    @SerializedName("DateRangeFilterList")
    private DateRangeFilterList mDateRangeFilterList;
    @SerializedName("OpeningHoursList")
    private OpeningHoursList mOpeningHoursList;


    public DateRangeFilterList getDateRangeFilterList() {
        return mDateRangeFilterList;
    }

    public OpeningHoursList getOpeningHoursList() {
        return mOpeningHoursList;
    }

    @Override
    public String toString() {
        return "CalenderEntry [mDateRangeFilterList=" + mDateRangeFilterList + ", mOpeningHoursList="
                + mOpeningHoursList + "]";
    }

}
