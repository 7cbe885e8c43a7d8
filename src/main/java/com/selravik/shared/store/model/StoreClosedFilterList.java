/*
 * Serializable Gson wrapper for a list of DateRangeFilterId objects read from the
 * "DateRangeFilterId" key, the same id type DateRangeFilterList keeps. The getter returns the
 * stored list, and toString prints each id.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoreClosedFilterList implements Serializable {

    private static final long serialVersionUID = 6479141285274269840L;

    @SerializedName("DateRangeFilterId")
    private List<DateRangeFilterId> mDateRangeFilterId;


    public List<DateRangeFilterId> getDateRangeFilterId() {
        return mDateRangeFilterId;
    }

    @Override
    public String toString() {
        return "StoreClosedFilterList [mDateRangeFilterId=" + mDateRangeFilterId + "]";
    }


}
