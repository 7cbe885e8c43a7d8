/*
 * Sort number and sort type pair from the keys "SortNo" and "SortType", both kept as strings and
 * read-only.
 */
package com.selravik.base.browse.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SortRelevance implements Serializable {
	
	/**
	 * Changing this id makes previously serialized instances fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 9094577866669424756L;
	
	@SerializedName("SortNo")
	private String SortNo;
	@SerializedName("SortType")
	private String SortType;

	public String getSortNo() {
        return SortNo;
    }

    public String getSortType() {
        return SortType;
    }

	@Override
	public String toString() {
		return "SortRelevance [mSortNo=" + SortNo + ", mSortType=" + SortType + "]";
	}

	
}
