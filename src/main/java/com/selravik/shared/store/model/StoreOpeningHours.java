/*
 * Groups the three parts a store's opening hours are read from: date-range filters, per-section
 * opening hours and closed filters, each mapped from its own JSON key.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreOpeningHours implements Serializable {

	private static final long serialVersionUID = 1853357035322449833L;
	/**
	 * None of the three fields has a setter, so outside this class they can only be read through
	 * the getters.
	 */
	@SerializedName("DateRangeFilterList")
	private DateRangeFilterList mDateRangeFilterList;
	@SerializedName("StoreSectionOpeningHoursList")
	private StoreSectionOpeningHoursList mStoreSectionOpeningHoursList;
	@SerializedName("StoreClosedFilterList")
	private StoreClosedFilterList mStoreClosedFilterList;

	public DateRangeFilterList getDateRangeFilterList() {
		return mDateRangeFilterList;
	}

	public StoreClosedFilterList getStoreClosedFilterList() {
		return mStoreClosedFilterList;
	}

	public StoreSectionOpeningHoursList getStoreSectionOpeningHoursList() {
		return mStoreSectionOpeningHoursList;
	}

	@Override
	public String toString() {
		return "StoreOpeningHours [mDateRangeFilterList=" + mDateRangeFilterList + ", mStoreSectionOpeningHoursList=" + mStoreSectionOpeningHoursList + "]";
	}
}
