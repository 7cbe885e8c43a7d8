/*
 * Wraps the list of SortRelevance entries under the key "SortRelevance"; its elements are
 * Serializable too, so the whole list serializes.
 */
package com.selravik.base.browse.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SortRelevanceArray implements Serializable {
	
	/**
	 * Changing this id breaks reading of previously serialized instances.
	 */
	private static final long serialVersionUID = 2210975212443012833L;
	
	@SerializedName("SortRelevance")
	private List<SortRelevance> mSortRelevance;

    public List<SortRelevance> getSortRelevance() {
        return mSortRelevance;
    }

	@Override
	public String toString() {
		return "SortRelevanceArray [mSortRelevance=" + mSortRelevance + "]";
	}

}
