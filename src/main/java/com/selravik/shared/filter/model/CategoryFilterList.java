/*
 * Wraps the list of category filters found under the CategoryFilter JSON key.
 */
package com.selravik.shared.filter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Category Filter Data List **/
public class CategoryFilterList implements Serializable {

    private static final long serialVersionUID = -7765919389470845242L;

    /**
     * The singular key holds an array. A missing key leaves the list null, so callers must check
     * before iterating.
     */
    @SerializedName("CategoryFilter")
    private List<CategoryFilter> mCategoryFilters;

    public List<CategoryFilter> getCategoryFiltersList() {
        return mCategoryFilters;
    }

    public void setCategoryFiltersList(List<CategoryFilter> categoryFilters) {
        this.mCategoryFilters = categoryFilters;
    }

}
