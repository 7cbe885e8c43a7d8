/*
 * Serializable Gson model for an hour range whose begin and end stay the raw strings read from
 * "HourRangeBegin" and "HourRangeEnd". Nothing here parses them or checks that the begin comes
 * first, and toString prints both for logging.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HourRangeFilter implements Serializable {


    private static final long serialVersionUID = 7754491887626691844L;

    @SerializedName("HourRangeBegin")
    private String mHourRangeBegin;
    @SerializedName("HourRangeEnd")
    private String mHourRangeEnd;


    /**
     * @return the mHourRangeBegin
     */
    public String getHourRangeBegin() {
        return mHourRangeBegin;
    }

    /**
     * @return the mHourRangeEnd
     */
    public String getHourRangeEnd() {
        return mHourRangeEnd;
    }

    @Override
    public String toString() {
        return "HourRangeFilter [mHourRangeBegin=" + mHourRangeBegin + ", mHourRangeEnd=" + mHourRangeEnd + "]";
    }


}
