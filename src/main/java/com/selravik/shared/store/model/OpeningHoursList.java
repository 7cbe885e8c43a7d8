/*
 * Serializable Gson wrapper for the "OpeningHours" array that CalenderEntry holds. getOpeningHours
 * returns the stored list, null when the key is absent, and toString prints each entry.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OpeningHoursList implements Serializable {

    private static final long serialVersionUID = 926998896859613462L;

    @SerializedName("OpeningHours")
    private List<OpeningHours> mOpeningHours;

    /**
     * @return the mOpeningHours
     */
    public List<OpeningHours> getOpeningHours() {
        return mOpeningHours;
    }

    @Override
    public String toString() {
        return "OpeningHoursList [mOpeningHours=" + mOpeningHours + "]";
    }


}
