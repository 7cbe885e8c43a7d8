package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreLocation implements Serializable {

    private static final long serialVersionUID = -3899045894068648177L;
    /**
     * Coordinates are strings that default to "", so a missing key leaves them empty rather than
     * null. StoreCacheInfo checks for this before parseDouble.
     */
    @SerializedName("Latitude")
    private String mLat = "";
    @SerializedName("Longitude")
    private String mLong = "";
    
    
	
	/**
	 * @return the mLat
	 */
	public String getLat() {
		return mLat;
	}
	/**
	 * @return the mLong
	 */
	public String getLong() {
		return mLong;
	}
	/**
	 * @param mLat the mLat to set
	 */
	public void setLat(String mLat) {
		this.mLat = mLat;
	}
	/**
	 * @param mLong the mLong to set
	 */
	public void setLong(String mLong) {
		this.mLong = mLong;
	}
	@Override
	public String toString() {
		return "StoreLocation [mLat=" + mLat + ", mLong=" + mLong + "]";
	}
   
}
