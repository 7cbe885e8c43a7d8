/*
 * Keeps a criterion value, the ItemRef list it relates to and a supported flag for the user
 * interface, with no JSON or Parcel support. Only the flag can change after construction.
 */
package com.selravik.base.products.model;

import java.util.List;

public class GPRUISelectionCriteriaValue {

	private String mSelectionCriteriaValue;
	private List<ItemRef> mReletedItems;
	private boolean mSupported = false;

	/**
	 * Stores the passed list reference as is, so later changes to that list show through the
	 * getter.
	 */
	public GPRUISelectionCriteriaValue(String selectionCriteriaValue, boolean isSupported, List<ItemRef> itemRefs) {
		mSelectionCriteriaValue=selectionCriteriaValue;
		mSupported=isSupported;
		mReletedItems=itemRefs;
	}

	/**
	 * @return The mSelectionCriteriaValue
	 */
	public String getSelectionCriteriaValue() {
		return mSelectionCriteriaValue;
	}

	/**
	 * @return The mReletedItems article numbers
	 */
	public List<ItemRef> getmReletedArticleNumbers() {
		return mReletedItems;
	}

	/**
	 * @return The is Supported
	 */
	public boolean isSupported() {
		return mSupported;
	}

	public void setSupported(boolean supported) {
		mSupported = supported;
	}
}
