/*
 * One selectable category with its display name, filter code and match count, all read as strings
 * from capitalised JSON keys.
 */
package com.selravik.shared.filter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Category Filter Data **/
public class CategoryFilter implements Serializable {

    private static final long serialVersionUID = -6580472792395347064L;

    @SerializedName("CategoryName")
    private String mCategoryName;

    @SerializedName("Code")
    private String mCode;

    @SerializedName("MatchCount")
    private String mMatchCount;

    /**
     * Sets only the name and code. mMatchCount stays null unless Gson fills it while parsing.
     */
    public CategoryFilter(final String categoryName, final String catCode) {
        mCategoryName = categoryName;
        mCode = catCode;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getCode() {
        return mCode;
    }

    public String getMatchCount() {
        return mMatchCount;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }
}
