/*
 * Serializable Gson model for one date-range filter: an id, a description, a value read from
 * "DateRangeFilterDistinct", and the DateRangeList it covers. The three scalar values stay strings
 * exactly as received, and the getters return the stored values, which are null for absent keys.
 * toString nests the DateRangeList output, so a logged filter shows its ranges as well.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DateRangeFilter implements Serializable {

    private static final long serialVersionUID = 2475090286161630601L;

    @SerializedName("DateRangeFilterDescription")
    private String mDateRangeFilterDescription;

    @SerializedName("DateRangeFilterDistinct")
    private String mDateRangeFilterDistinct;

    /**
     * DateRangeFilterId objects in this package hold a string under the same "DateRangeFilterId"
     * key, so relating the two comes down to comparing strings.
     */
    @SerializedName("DateRangeFilterId")
    private String mDateRangeFilterId;

    @SerializedName("DateRangeList")
    private DateRangeList mDateRangeList;


    /**
     * @return the mDateRangeFilterDescription
     */
    public String getDateRangeFilterDescription() {
        return mDateRangeFilterDescription;
    }

    /**
     * @return the mDateRangeFilterDistinct
     */
    public String getDateRangeFilterDistinct() {
        return mDateRangeFilterDistinct;
    }

    /**
     * @return the mDateRangeFilterId
     */
    public String getDateRangeFilterId() {
        return mDateRangeFilterId;
    }

    /**
     * @return the mDateRangeList
     */
    public DateRangeList getDateRangeList() {
        return mDateRangeList;
    }

    @Override
    public String toString() {
        return "DateRangeFilter [mDateRangeFilterDescription=" + mDateRangeFilterDescription
                + ", mDateRangeFilterDistinct=" + mDateRangeFilterDistinct + ", mDateRangeFilterId="
                + mDateRangeFilterId + ", mDateRangeList=" + mDateRangeList + "]";
    }


}
