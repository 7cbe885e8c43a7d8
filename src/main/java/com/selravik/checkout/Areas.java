/*
 * Extends BaseLocation with a list of Cities read from the "cities" key. Equality and hashing stay
 * id-based, as in BaseLocation.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * <h1>Areas</h1>
 * This class represent area object
 */

public class Areas extends BaseLocation {

    @SerializedName("cities")
    private List<Cities> mCities;

    public Areas(List<Cities> cities, String areaName) {
        this.setName(areaName);
        this.mCities = cities;
    }

    public List<Cities> getCities() {
        if (mCities != null) {
            // Sorts the stored list in place on every call, using the natural ordering of Cities.
            // The list handed to the constructor or to setCities is therefore reordered too. A
            // null list is returned as null without sorting.
            Collections.sort(mCities);
        }
        return mCities;
    }

    public Areas() {
    }


    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setCities(List<Cities> cities) {
        mCities = cities;
    }
}
