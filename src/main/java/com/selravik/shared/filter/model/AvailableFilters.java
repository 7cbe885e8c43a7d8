/*
 * Describes the price, category and colour filters offered for a result, parsed from a response
 * whose JSON keys start with capitals. It extends BaseResponse, so it also carries that base's
 * fields. Each of the three sections can be replaced through its setter.
 */
package com.selravik.shared.filter.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

import java.io.Serializable;

/** Available Filters Data **/
public class AvailableFilters extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 3387912705553064832L;

    @SerializedName("PriceFilter")
    private PriceFilter mPriceFilter;

    @SerializedName("CategoryFilterList")
    private CategoryFilterList mCategoryFilter;

    /**
     * The JSON key is spelled ColourFilterList while the Java type is ColorFilterList. A missing
     * key leaves the field null.
     */
    @SerializedName("ColourFilterList")
    private ColorFilterList mColorFilter;

    public CategoryFilterList getCategoryFilter() {
        return mCategoryFilter;
    }

    public ColorFilterList getColorFilter() {
        return mColorFilter;
    }

    public PriceFilter getPriceFilter() {
        return mPriceFilter;
    }

    public void setCategoryFilter(CategoryFilterList mCategoryFilter) {
        this.mCategoryFilter = mCategoryFilter;
    }

    public void setColorFilter(ColorFilterList mColorFilter) {
        this.mColorFilter = mColorFilter;
    }

    public void setPriceFilter(PriceFilter mPriceFilter) {
        this.mPriceFilter = mPriceFilter;
    }
}
