/*
 * Holds a location response: a list of areas, each with cities, plus a country, both filled from
 * JSON, and a last-updated time set through its setter. The area and merged-city getters sort
 * their lists before returning them, and an area can be looked up by its code.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationDataResponse extends MCommBaseResponse {

	@SerializedName("areas")
	private List<Areas> mAreas;
	@SerializedName("country")
	private MCountry mCountry;
	private long mLastUpdatedTime;

	public LocationDataResponse(List<Areas> pAreas) {
		super();
		this.mAreas = pAreas;
	}

	public List<Areas> getAreas() {

		// Sorts the stored list in place, so every later read of mAreas, including the code
		// lookup, sees the sorted order.
		if (mAreas != null) {
			Collections.sort(mAreas);
		}
		return mAreas;
	}

	public List<BaseLocation> getMergedCites() {
		List<Areas> locations = getAreas();
		// Stays null when there are no areas; if areas exist but none has cities, an empty list is
		// returned instead.
		List<BaseLocation> mergedList = null;
		if (locations != null && !locations.isEmpty()) {
			mergedList = new ArrayList<BaseLocation>();
			for (Areas area : locations) {
				List<Cities> cities = area.getCities();
				if (cities != null && !cities.isEmpty()) {
					mergedList.addAll(cities);
				}
			}
		}
		if (null != mergedList && !mergedList.isEmpty()) {
			Collections.sort(mergedList);
		}
		return mergedList;
	}

	public MCountry getCountry() {
		return mCountry;
	}

	public Areas getSelectedAreaFromAreaCode(String pAreaCode) {
		if (mAreas == null) {
			return null;
		}
		for (Areas areas : mAreas) {
			if (areas.getCode().equalsIgnoreCase(pAreaCode)) {
				return areas;
			}
		}
		return null;
	}

	public void setAreas(List<Areas> pAreas) {
		this.mAreas = pAreas;
	}

	public List<BaseLocation> getAddressList() {
		return (List) getAreas();
	}

	public long getLastUpdatedTime() {
		return mLastUpdatedTime;
	}

	public void setLastUpdatedTime(long pLastUpdatedTime) {
		this.mLastUpdatedTime = pLastUpdatedTime;
	}

}
