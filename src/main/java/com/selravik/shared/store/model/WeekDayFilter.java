/*
 * Holds a weekday range read from the JSON keys WeekDayFrom and WeekDayTo. Both values are kept as
 * the raw strings from the payload, and the class has no setters.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeekDayFilter implements Serializable {

    private static final long serialVersionUID = 2692778598553043293L;
    @SerializedName("WeekDayFrom")
    private String mWeekDayFrom;
    @SerializedName("WeekDayTo")
    private String mWeekDayTo;

    public String getWeekDayFrom() {
        return mWeekDayFrom;
    }

    public String getWeekDayTo() {
        return mWeekDayTo;
    }

	@Override
	public String toString() {
		return "WeekDayFilter [mWeekDayFrom=" + mWeekDayFrom + ", mWeekDayTo="
				+ mWeekDayTo + "]";
	}

}
