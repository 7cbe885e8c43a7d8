/*
 * Serializable Gson model for a begin and end date, kept as the raw strings from "DateRangeBegin"
 * and "DateRangeEnd". Nothing here parses them or checks their order, so callers that compare
 * dates must parse them themselves and expect null for an absent key.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DateRange implements Serializable {


    private static final long serialVersionUID = 2319401234106822214L;

    @SerializedName("DateRangeBegin")
    private String mDateRangeBegin;
    @SerializedName("DateRangeEnd")
    private String mDateRangeEnd;


    /**
     * @return the mDateRangeBegin
     */
    public String getDateRangeBegin() {
        return mDateRangeBegin;
    }

    /**
     * @return the mDateRangeEnd
     */
    public String getDateRangeEnd() {
        return mDateRangeEnd;
    }

    @Override
    public String toString() {
        return "DateRange [mDateRangeBegin=" + mDateRangeBegin + ", mDateRangeEnd=" + mDateRangeEnd + "]";
    }
}
