package com.selravik.shared.search.instant;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The categories an instant search suggests. Null when "categories" is absent.
 */
public class CategorySuggestions {
    @SerializedName("categories")
    private List<Category> categories = null;

    public List<Category> getCategories() {
        return categories;
    }
}
