/*
 * Carries the filters a user has chosen (online availability, price, sort, colour and chapter ids)
 * and can turn them into a JSON string. Each field maps to a lower-case JSON key through
 * SerializedName. The class is Serializable, so it can also travel through Java serialization.
 */
package com.selravik.shared.filter.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** User applied filters **/
public class AppliedFilters implements Serializable {

    private static final long serialVersionUID = 6616576913915977877L;

    /**
     * The JSON key is buyableonline, and setIsAvailableOnline is the setter for it.
     */
    @SerializedName("buyableonline")
    private boolean availableOnline;

    @SerializedName("price")
    private String price;

    @SerializedName("sortorder")
    private int sortOrder;

    @SerializedName("sorttype")
    private String sortType;

    @SerializedName("color")
    private String color;

    @SerializedName("chapterid")
    private String chapterId;

    @SerializedName("systemchapterid")
    private String systemChapterId;

    /**
     * Builds a fresh default Gson on each call. Default Gson leaves out null fields, so an unset
     * color or price is dropped from the output. The primitives always appear, for example
     * "buyableonline":false and "sortorder":0.
     */
    public String getAppliedFilterGson() {
        return new GsonBuilder().create().toJson(this);
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getColor() {
        return color;
    }

    public String getPrice() {
        return price;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getSortType() {
        return sortType;
    }

    public boolean isAvailableOnline() {
        return availableOnline;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIsAvailableOnline(boolean isNeedAvailableOnline) {
        this.availableOnline = isNeedAvailableOnline;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSystemChapterId() {
        return systemChapterId;
    }
}
