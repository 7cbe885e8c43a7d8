package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The regions of a country ("regions": {"region": [...]}). Null when the key is absent.
 */
public class RegionList implements Serializable {

	private static final long serialVersionUID = 5523183912254930155L;

	@SerializedName("region")
	private List<Region> mRegions;

	public List<Region> getRegions() {
		return mRegions;
	}

	public void setRegions(List<Region> regions) {
		mRegions = regions;
	}
}
