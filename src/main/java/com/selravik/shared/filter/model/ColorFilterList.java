package com.selravik.shared.filter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The colour filter of a listing: the colours of its items, read by the legacy filter screen.
 */
public class ColorFilterList implements Serializable {
    private static final long serialVersionUID = 2384711519384740612L;

    /**
     * The singular key "ColourFilter" holds the whole array, as "CategoryFilter" does for
     * categories; the list is null when the key is missing.
     */
    @SerializedName("ColourFilter")
    private List<ColorFilter> mColorFilters;

    public List<ColorFilter> getColorFilters() {
        return mColorFilters;
    }
}
