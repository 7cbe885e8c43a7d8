/*
 * Caches store lists along with the user's geofence state, and orders the cached stores by
 * distance from the geofenced store. Only the @SerializedName fields are saved: Gson and Java
 * serialization both skip the two transient store lists. Callers first set a list and the geofence
 * store number, then call updateStoresDistance or updateNavigeraStoresDistance. Each of these
 * finds the matching store, writes a distance in kilometres on every store that has coordinates,
 * and replaces the list with a sorted copy. If no store matches, the list is left untouched.
 */
package com.selravik.shared.store.service;

import android.location.Location;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;
import com.selravik.shared.store.model.StoreLocation;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.store.model.StoreList;
import com.selravik.shared.store.model.navigeraStore.NavigeraStoreApiResponse;
import com.selravik.shared.store.model.navigeraStore.Store;
import com.selravik.shared.util.StoreComparators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger;

public class StoreCacheInfo implements Persistable {

	@SerializedName("LastUpdateTime")
	private long mLastUpdatedTime;
	@SerializedName("GeofenceIdsAdded")
	private List<String> mGeofenceIdsAdded;
	/**
	 * The distance updates compare this store number, ignoring case, against each cached store's
	 * number; null matches nothing, because equalsIgnoreCase(null) returns false.
	 */
	@SerializedName("GeoStoreID")
	private String mGeoStoreId;
	@SerializedName("IsInStore")
	private boolean inStore;
	@SerializedName("CountryCode")
	private String mCountryCode;
	@SerializedName("LanguageCode")
	private String mLangCode;
	/**
	 * The saved form leaves this field out, so a restored instance has no Navigera list until
	 * setNavigeraStoreList is called, and updateNavigeraStoresDistance does nothing until then.
	 */
	private transient NavigeraStoreApiResponse mNavigeraStoreApiResponse;
	private transient StoreList mStoreList;

	/**
	 * Update the navigera stores from given userLocation.
	 * 
	 * @param userLocation
	 *            store whose coordinates are taken as the user's location.
	 */
	private void updateNavigeraStores(Store userLocation) {
		// Any exception, such as NumberFormatException from a non-numeric coordinate, is caught
		// and logged, and the stored order is kept. Distances already written stay written,
		// because the copy holds the same Store objects.
		try {
			if (mNavigeraStoreApiResponse.getStores() != null
					&& !mNavigeraStoreApiResponse.getStores().isEmpty()) {
				// The three slots let distanceBetween also write the initial and final bearings;
				// only results[0], the distance in metres, is used.
				float[] results = { 0, 0, 0 };
				ArrayList<Store> mStoresTmp = new ArrayList<Store>(
						mNavigeraStoreApiResponse.getStores());
				if (userLocation.getLat() != null
						&& userLocation.getLng() != null) {
					// storeList is present and userLocation has coordinates
					for (Store store : mStoresTmp) {
						// update the store distance
						if (!TextUtils.isEmpty(store.getLat()) && !TextUtils.isEmpty(store.getLng())) {
							// The user position is the geofenced store's own coordinates, so that
							// store itself ends up with a distance of 0.
							Location.distanceBetween(
									Double.parseDouble(userLocation.getLat()),
									Double.parseDouble(userLocation.getLng()),
									Double.parseDouble(store.getLat()),
									Double.parseDouble(store.getLng()), results);
							// Dividing metres by 1000 gives kilometres as a float string, so 2500
							// m becomes "2.5". Stores without coordinates keep whatever distance
							// they held before.
							store.setStoreDistance(String.valueOf(results[0] / 1000));
						}
					}
					// How ties and stores with no distance are ordered is decided by the
					// StoreComparators comparator.
					Collections.sort(mStoresTmp,
							StoreComparators.storeDistanceComparator);
				} else {
					// userLocation has no coordinates, sort the storelist without distances
					Collections.sort(mStoresTmp,
							StoreComparators.storeNameComparator);
				}
				// update the navigeraStoreApiResponse
				mNavigeraStoreApiResponse.setStores(mStoresTmp);
			}
		} catch (Exception e) {
			Logger.e(e, "Error occur while update Stores");
		}
	}

	/**
	 * Update the stores from given userLocation.
	 * 
	 * @param userLocation
	 *            user current location ({@link StoreLocation}).
	 */
	private void updateStores(StoreLocation userLocation) {
		// Follows the same steps as updateNavigeraStores, but over StoreRef entries, with the user
		// position taken from a StoreLocation that may be null.
		try {
			if (mStoreList.getStoreRefList() != null
					&& mStoreList.getStoreRefList().getStoreRef() != null
					&& !mStoreList.getStoreRefList().getStoreRef().isEmpty()) {
				float[] results = { 0, 0, 0 };
				List<StoreRef> mStoresTmp = new ArrayList<StoreRef>(mStoreList
						.getStoreRefList().getStoreRef());
				// A null location, for example a geofenced StoreRef with no StoreLocation, skips
				// the distance step and sorts by name instead.
				if (userLocation != null) {
					// storeList is present and userLocation is not null
					for (StoreRef store : mStoresTmp) {
						// update the store distance
						StoreLocation location = store.getStoreLocation();
						// Entries that lack a location or either coordinate are skipped and keep
						// any earlier distance.
						if (location != null
								&& !TextUtils.isEmpty(location.getLat()) && !TextUtils.isEmpty(location.getLong())) {
							Location.distanceBetween(
									Double.parseDouble(userLocation.getLat()),
									Double.parseDouble(userLocation.getLong()),
									Double.parseDouble(location.getLat()),
									Double.parseDouble(location.getLong()),
									results);
							store.setStoreDistance(String.valueOf(results[0] / 1000));
						}
					}
					Collections.sort(mStoresTmp,
							StoreComparators.storeRefDistanceComparator);
				} else {
					// userLocation is null by any reason sort the storelist
					Collections.sort(mStoresTmp,
							StoreComparators.storeRefNameComparator);
				}
				// update the storeList
				mStoreList.getStoreRefList().setStoreRef(mStoresTmp);
			}
		} catch (Exception e) {
			Logger.e(e, "Error occur while update Stores");
		}
	}

	/**
	 * Update the Navigera stores distance from current geofenceStoreId.
	 * 
	 */
	public void updateNavigeraStoresDistance() {
		// Stays null when the response, its list or a matching store number is missing; in that
		// case no distances are updated.
		Store geofenceStore = null;
		if (mNavigeraStoreApiResponse != null
				&& mNavigeraStoreApiResponse.getStores() != null) {
			List<Store> storeList = new ArrayList<Store>(
					mNavigeraStoreApiResponse.getStores());
			if (!storeList.isEmpty()) {
				// The loop never breaks, so if several stores share the number, the last match is
				// the one used.
				for (Store store : storeList) {
					if (store.getStoreNo() != null
							&& store.getStoreNo().equalsIgnoreCase(mGeoStoreId)) {
						geofenceStore = store;
					}
				}
			}
		}
		if (geofenceStore != null) {
			updateNavigeraStores(geofenceStore);
		}
	}

	/**
	 * Update the stores distance from current geofenceStoreId.
	 * 
	 */
	public void updateStoresDistance() {
		// Mirrors updateNavigeraStoresDistance for mStoreList; a match whose StoreLocation is null
		// still leads to a sort by name.
		StoreRef geofenceStore = null;
		if (mStoreList != null && mStoreList.getStoreRefList() != null
				&& mStoreList.getStoreRefList().getStoreRef() != null) {
			List<StoreRef> storeList = new ArrayList<StoreRef>(mStoreList
					.getStoreRefList().getStoreRef());
			if (!storeList.isEmpty()) {
				for (StoreRef store : storeList) {
					if (store.getStoreNo() != null
							&& store.getStoreNo().equalsIgnoreCase(mGeoStoreId)) {
						geofenceStore = store;
					}
				}
			}
		}
		if (geofenceStore != null) {
			updateStores(geofenceStore.getStoreLocation());
		}
	}

	public String getCountryCode() {
		return mCountryCode;
	}

	public List<String> getGeofenceIdsAdded() {
		return mGeofenceIdsAdded;
	}

	public String getGeofenceStoreId() {
		return mGeoStoreId;
	}

	/**
	 * Returns the fixed simple class name, so every instance reports the same id.
	 */
	@Override
	public String getId() {
		return StoreCacheInfo.class.getSimpleName();
	}

	public String getLangCode() {
		return mLangCode;
	}

	public long getLastUpdatedTime() {
		return mLastUpdatedTime;
	}

	public NavigeraStoreApiResponse getNavigeraStoreApiResponse() {
		return mNavigeraStoreApiResponse;
	}

	public StoreList getStoreList() {
		return mStoreList;
	}

	public boolean isInStore() {
		return inStore;
	}

	public void setCountryCode(String countryCode) {
		this.mCountryCode = countryCode;
	}

	/**
	 * Keeps the given list itself, not a copy.
	 */
	public void setGeofenceIdsAdded(List<String> geofenceIdsAdded) {
		this.mGeofenceIdsAdded = geofenceIdsAdded;
	}

	public void setGeofenceStoreId(String geofenceStoreId) {
		this.mGeoStoreId = geofenceStoreId;
	}

	public void setInStore(boolean inStore) {
		this.inStore = inStore;
	}

	public void setLangCode(String langCode) {
		this.mLangCode = langCode;
	}

	public void setLastUpdatedTime(long lastUpdatedTime) {
		this.mLastUpdatedTime = lastUpdatedTime;
	}

	/**
	 * Only stores the reference; call updateNavigeraStoresDistance afterwards to compute distances
	 * and sort.
	 */
	public void setNavigeraStoreList(
			NavigeraStoreApiResponse mNavigeraStoreApiResponse) {
		this.mNavigeraStoreApiResponse = mNavigeraStoreApiResponse;
	}

	public void setStoreList(StoreList mStoreList) {
		this.mStoreList = mStoreList;
	}

}
