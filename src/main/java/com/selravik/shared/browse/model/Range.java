/*
 * Gson-mapped facet range made of the overall min and max plus the currently selected min and max,
 * each read from the JSON key of the same name. All four are kept as Strings exactly as they
 * arrive, so any numeric comparison must parse them first. A key missing from the JSON leaves its
 * field null. Type holds one of these in its range field.
 */
package com.selravik.shared.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Range implements Serializable{

    @SerializedName("max")
    @Expose
    private String max;
    @SerializedName("maxSelected")
    @Expose
    private String maxSelected;
    @SerializedName("min")
    @Expose
    private String min;
    @SerializedName("minSelected")
    @Expose
    private String minSelected;

    public String getMax() {
        return max;
    }

    public String getMaxSelected() {
        return maxSelected;
    }

    public String getMin() {
        return min;
    }

    public String getMinSelected() {
        return minSelected;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMaxSelected(String maxSelected) {
        this.maxSelected = maxSelected;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setMinSelected(String minSelected) {
        this.minSelected = minSelected;
    }

}
