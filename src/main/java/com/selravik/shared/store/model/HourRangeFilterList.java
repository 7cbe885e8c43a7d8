/*
 * Serializable Gson wrapper for the "HourRangeFilter" array that OpeningHours holds. The getter
 * returns the stored list, which is null when the key was absent, and toString prints each range.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HourRangeFilterList implements Serializable {

    private static final long serialVersionUID = -7813538587015519417L;

    @SerializedName("HourRangeFilter")
    private List<HourRangeFilter> mHourRangeFilter;

    /**
     * @return the mHourRangeFilter
     */
    public List<HourRangeFilter> getHourRangeFilter() {
        return mHourRangeFilter;
    }

    @Override
    public String toString() {
        return "HourRangeFilterList [mHourRangeFilter=" + mHourRangeFilter + "]";
    }


}
