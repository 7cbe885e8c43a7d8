/*
 * Wraps the JSON array under StoreSectionOpeningHours as the list of per-section hours that
 * StoreOpeningHours refers to.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoreSectionOpeningHoursList implements Serializable {

	private static final long serialVersionUID = -4292864390909242286L;
	@SerializedName("StoreSectionOpeningHours")
	private List<StoreSectionOpeningHours> mStoreSectionOpeningHours;

	/**
	 * Returns the held list itself, not a copy.
	 */
	public List<StoreSectionOpeningHours> getStoreSectionOpeningHours() {
		return mStoreSectionOpeningHours;
	}

	@Override
	public String toString() {
		return "StoreSectionOpeningHoursList [mStoreSectionOpeningHours=" + mStoreSectionOpeningHours + "]";
	}
}
