/*
 * Gives the overall minimum and maximum price as strings, plus a list of price ranges, all read
 * from JSON and read-only after parsing.
 */
package com.selravik.shared.filter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Price Filter Data **/
public class PriceFilter implements Serializable {

    private static final long serialVersionUID = 8227863500851131968L;

    @SerializedName("MinPrice")
    private String mMinPrice;

    @SerializedName("MaxPrice")
    private String mMaxPrice;

    /**
     * Stays null when the PriceRangeList key is absent.
     */
    @SerializedName("PriceRangeList")
    private List<PriceRangeList> mPriceRangeList;

    public String getMaxPrice() {
        return mMaxPrice;
    }

    public String getMinPrice() {
        return mMinPrice;
    }

    public List<PriceRangeList> getPriceRangeList() {
        return mPriceRangeList;
    }
}
