/*
 * Describes the opening hours of one store section: its name, type and free text, plus a
 * CalenderEntryList. All four are read from JSON keys and are exposed only through getters.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreSectionOpeningHours implements Serializable {

	private static final long serialVersionUID = -1139789206349952495L;
	/**
	 * The annotation value must match the JSON key exactly, so changing its spelling would leave
	 * this field unset when the JSON is read.
	 */
	@SerializedName("CalenderEntryList")
	private CalenderEntryList mCalenderEntryList;
	@SerializedName("StoreSectionFreeText")
	private String mStoreSectionFreeText;
	@SerializedName("StoreSectionName")
	private String mStoreSectionName;
	@SerializedName("StoreSectionType")
	private String mStoreSectionType;

	public CalenderEntryList getCalenderEntryList() {
		return mCalenderEntryList;
	}

	public String getStoreSectionFreeText() {
		return mStoreSectionFreeText;
	}

	public String getStoreSectionName() {
		return mStoreSectionName;
	}

	public String getStoreSectionType() {
		return mStoreSectionType;
	}

	@Override
	public String toString() {
		return "StoreSectionOpeningHours [mCalenderEntryList=" + mCalenderEntryList + ", mStoreSectionFreeText=" + mStoreSectionFreeText + ", mStoreSectionName=" + mStoreSectionName + ", mStoreSectionType=" + mStoreSectionType + "]";
	}
}
