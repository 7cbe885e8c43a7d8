/*
 * Holds the category tree read from the JSON key "categories" and a last-updated time.
 */
package com.mivenix.sqc.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListResponse extends SqcBaseResponse {

	@SerializedName("categories")
	private List<SubCategory> categories;
	/**
	 * Unlike the categories, it has a setter so it can be assigned after parsing.
	 */
	private long lastUpdatedTime;

	public List<SubCategory> getCategories() {
		return categories;
	}

	public long getLastUpdatedTime() {
		return lastUpdatedTime;
	}

	public void setLastUpdatedTime(long lastUpdatedTime) {
		this.lastUpdatedTime = lastUpdatedTime;
	}
}
