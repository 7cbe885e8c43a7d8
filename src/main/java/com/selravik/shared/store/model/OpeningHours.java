/*
 * Serializable Gson model that pairs an HourRangeFilterList with a WeekDayFilterList, both read as
 * nested objects, and OpeningHoursList holds several of these. The getters hand back the nested
 * objects as stored, and toString nests the output of both lists for logging.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OpeningHours implements Serializable {

    private static final long serialVersionUID = 9063067176038822157L;

    @SerializedName("HourRangeFilterList")
    private HourRangeFilterList mHourRangeFilterList;
    @SerializedName("WeekDayFilterList")
    private WeekDayFilterList mWeekDayFilterList;

    /**
     * @return the mHourRangeFilterList
     */
    public HourRangeFilterList getHourRangeFilterList() {
        return mHourRangeFilterList;
    }

    /**
     * @return the mWeekDayFilterList
     */
    public WeekDayFilterList getWeekDayFilterList() {
        return mWeekDayFilterList;
    }

    @Override
    public String toString() {
        return "OpeningHours [mHourRangeFilterList=" + mHourRangeFilterList + ", mWeekDayFilterList="
                + mWeekDayFilterList + "]";
    }

}
