/*
 * Wraps the JSON array under WeekDayFilter as a list of WeekDayFilter ranges; the getter returns
 * that list itself, not a copy.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WeekDayFilterList implements Serializable {

    private static final long serialVersionUID = -8394388730497753236L;
    @SerializedName("WeekDayFilter")
    private List<WeekDayFilter> mWeekDayFilter;

    public List<WeekDayFilter> getWeekDayFilter() {
        return mWeekDayFilter;
    }

	@Override
	public String toString() {
		return "WeekDayFilterList [mWeekDayFilter=" + mWeekDayFilter + "]";
	}
    
}
