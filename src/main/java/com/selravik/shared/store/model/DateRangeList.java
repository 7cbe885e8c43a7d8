/*
 * Serializable Gson wrapper for the "DateRange" array that a DateRangeFilter holds. toString
 * prints the begin and end of each DateRange through that class's own toString.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DateRangeList implements Serializable {

    private static final long serialVersionUID = -2976274577722300391L;

    @SerializedName("DateRange")
    private List<DateRange> mDateRange;

    /**
     * @return the mDateRange
     */
    public List<DateRange> getDateRange() {
        return mDateRange;
    }

    @Override
    public String toString() {
        return "DateRangeList [mDateRange=" + mDateRange + "]";
    }


}
