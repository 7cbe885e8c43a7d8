/*
 * Serializable Gson model holding two lists read from separate keys: full DateRangeFilter objects
 * under "DateRangeFilter" and bare DateRangeFilterId objects under "DateRangeFilterId". Both
 * getters return the stored lists.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DateRangeFilterList implements Serializable {

    private static final long serialVersionUID = 7057970294412744980L;

    @SerializedName("DateRangeFilter")
    private List<DateRangeFilter> mDateRangeFilter;

    @SerializedName("DateRangeFilterId")
    private List<DateRangeFilterId> mDateRangeFilterId;

    /**
     * @return the mDateRangeFilter
     */
    public List<DateRangeFilter> getDateRangeFilter() {
        return mDateRangeFilter;
    }

    /**
     * @return the mDateRangeFilterId
     */
    public List<DateRangeFilterId> getDateRangeFilterId() {
        return mDateRangeFilterId;
    }

    /**
     * Prints only the DateRangeFilter list; the id list does not appear in the output.
     */
    @Override
    public String toString() {
        return "DateRangeFilterList [mDateRangeFilter=" + mDateRangeFilter + "]";
    }

}
