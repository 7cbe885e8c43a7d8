/*
 * Gson-mapped choice inside a facet, holding an action, count, enable and selected flags, key,
 * title, url, a hex code and a nested list of sub-values. Because subValues holds more Value
 * objects, the choices can form a tree of any depth. The non-Gson viewType field tags each
 * instance as HEADER_TYPE or DATA_TYPE, and the two constructors build entries from a title and a
 * selected flag with or without that tag.
 */
package com.selravik.shared.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Value implements Serializable{

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * Boxed Integer, so a JSON response without a count leaves it null rather than 0.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("enable")
    @Expose
    private boolean enable;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("selected")
    @Expose
    private boolean selected;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Null when the JSON has no subValues key, so a recursive walk must treat null as a leaf.
     */
    @SerializedName("subValues")
    @Expose
    private List<Value> subValues;
    @SerializedName("hexCode")
    @Expose
    private String hexCode;

    /**
     * No Gson annotation, so it is set through the constructors or setViewType.
     */
    private int viewType;

    /**
     * HEADER_TYPE is 0, which is also the default of an unset int field.
     */
    public static final int HEADER_TYPE = 0;
    public static final int DATA_TYPE = 1;

    /**
     * Sets the view type explicitly and leaves every other field at its default.
     */
    public Value(int viewType, String title, boolean isSelected){
        this.viewType = viewType;
        this.title = title;
        this.selected = isSelected;
    }
    public String getAction() {
        return action;
    }

    public Integer getCount() {
        return count;
    }

    public String getHexCode() {
        return hexCode;
    }

    public String getKey() {
        return key;
    }

    public List<Value> getSubValues() {
        return subValues;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setHexCode(String hexCode) {
        this.hexCode = hexCode;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubValues(List<Value> subValues) {
        this.subValues = subValues;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Leaves viewType at its default 0. That equals HEADER_TYPE, so an entry built here reads as a
     * header until setViewType changes it.
     */
    public Value(String title, boolean isSelected){
        this.title = title;
        this.selected = isSelected;
    }
}
