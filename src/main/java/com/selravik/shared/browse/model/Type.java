/*
 * Gson-mapped facet with a facet type, title, key, enable and selected flags, a list of Value
 * choices and a Range, each read from the JSON key of the same name. Two more fields, isExpanded
 * and description, carry no Gson annotations and are changed here only through their setters.
 * Every field can be replaced by its setter, and nothing is derived from the others.
 */
package com.selravik.shared.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Type implements Serializable{

    @SerializedName("facetType")
    @Expose
    private String facetType;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("enable")
    @Expose
    private boolean enable;
    /**
     * Starts null and stays null when the JSON has no values key, so check it before iterating.
     */
    @SerializedName("values")
    @Expose
    private List<Value> values = null;
    @SerializedName("range")
    @Expose
    private Range range;
    @SerializedName("selected")
    @Expose
    private boolean selected;
    private boolean isExpanded;
    private String description;

    public String getDescription() {
        return description;
    }

    /**
     * Returns the same field as isEnable below.
     */
    public boolean getEnable() {
        return enable;
    }

    public String getFacetType() {
        return facetType;
    }

    public String getKey() {
        return key;
    }

    public Range getRange() {
        return range;
    }

    public String getTitle() {
        return title;
    }

    public List<Value> getValues() {
        return values;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public void setFacetType(String facetType) {
        this.facetType = facetType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRange(Range range) {
        this.range = range;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValues(List<Value> values) {
        this.values = values;
    }

}
