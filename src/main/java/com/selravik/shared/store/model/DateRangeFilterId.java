/*
 * Serializable Gson model holding a single string read from the "DateRangeFilterId" key.
 * DateRangeFilterList and StoreClosedFilterList both keep lists of these.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DateRangeFilterId implements Serializable {

    private static final long serialVersionUID = -6402344541372406786L;

    @SerializedName("DateRangeFilterId")
    private String mDateRangeFilterId;


    public String getDateRangeFilterId() {
        return mDateRangeFilterId;
    }

    @Override
    public String toString() {
        return "DateRangeFilterId [mDateRangeFilterId=" + mDateRangeFilterId + "]";
    }

}
