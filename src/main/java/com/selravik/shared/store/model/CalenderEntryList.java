/*
 * Serializable Gson wrapper whose single field holds the entries of the "CalenderEntry" array. The
 * getter returns the stored list, and toString delegates to each entry's own toString.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CalenderEntryList implements Serializable {

    private static final long serialVersionUID = -3196859128892523697L;

    @SerializedName("CalenderEntry")
    private List<CalenderEntry> mCalenderEntry;


    public List<CalenderEntry> getCalenderEntry() {
        return mCalenderEntry;
    }

    @Override
    public String toString() {
        return "CalenderEntryList [mCalenderEntry=" + mCalenderEntry + "]";
    }

}
