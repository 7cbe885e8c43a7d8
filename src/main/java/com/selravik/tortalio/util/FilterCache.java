/*
 * Holds filter-screen state in one shared object. That state is the full and current item lists,
 * applied filters, the full and current available filters, a previous filter snapshot, a sort
 * list, three selection indexes and a reset flag. No method computes anything: each setter stores
 * the reference it is given and each getter returns it, so callers share the same lists and filter
 * objects. resetFilterCache clears nearly everything, while resetIndex clears only the indexes.
 */
package com.selravik.tortalio.util;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.shared.filter.model.AppliedFilters;
import com.selravik.shared.filter.model.AvailableFilters;
import com.selravik.shared.sort.model.SortList;

import java.util.List;

public class FilterCache {
	private List<RetailItemCommunication> originalItems;
	private List<RetailItemCommunication> currentItems;
	private AppliedFilters appliedFilters;
	private AvailableFilters availableFilters;
	private AvailableFilters currentAvailableFilters;
	/**
	 * Created lazily by getInstance; the private constructor keeps every caller on this one
	 * object.
	 */
	private static FilterCache instance = null;
	private AvailableFilters prevFilter;
	private SortList sortList;
	/**
	 * Starts false and is not touched by resetFilterCache, so it survives a full reset until
	 * setResetFilters changes it.
	 */
	private boolean resetFilters;
	private boolean fromFilter;
	private int colorIndex;
	private int categoryIndex;
	private int priceIndex;

	private FilterCache() {
		resetFilters = false;
	}

	/**
	 * Synchronized so two threads calling it first at the same moment cannot each build a separate
	 * instance.
	 */
	public static synchronized FilterCache getInstance() {
		if (instance == null) {
			instance = new FilterCache();
		}
		return instance;
	}

	/**
	 * Returns every field to its starting value except resetFilters, which keeps whatever was last
	 * set.
	 */
	public void resetFilterCache() {
		availableFilters = null;
		sortList = null;
		currentAvailableFilters = null;
		appliedFilters = null;
		prevFilter = null;
		fromFilter = false;
		originalItems = null;
		currentItems = null;
		colorIndex = 0;
		categoryIndex = 0;
		priceIndex = 0;
	}

	public void resetIndex() {
		colorIndex = 0;
		categoryIndex = 0;
		priceIndex = 0;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show through
	 * getCurrentCachedRetailItemComm.
	 */
	public void cacheCurrentRetailItemComm(
			List<RetailItemCommunication> currentItems) {
		this.currentItems = currentItems;

	}

	public void cacheOrignalRetailItemComm(
			List<RetailItemCommunication> originalItems) {
		this.originalItems = originalItems;

	}

	public AppliedFilters getAppliedCurrentCachedFilters() {
		return appliedFilters;
	}

	public AvailableFilters getAvailableCachedFilter() {
		return availableFilters;
	}

	public AvailableFilters getAvailableCurrentCachedFilter() {
		return currentAvailableFilters;
	}

	public SortList getCachedSortList() {
		return sortList;
	}

	public int getmColorIndex() {
		return colorIndex;
	}

	public int getmCategoryIndex() {
		return categoryIndex;
	}

	public int getmPriceIndex() {
		return priceIndex;
	}

	public List<RetailItemCommunication> getCurrentCachedRetailItemComm() {
		return currentItems;
	}

	public List<RetailItemCommunication> getOrignalCachedProductListData() {
		return originalItems;
	}

	public AvailableFilters getPrevFilter() {
		return prevFilter;
	}

	/**
	 * Reads the same sortList field as getCachedSortList, and setPrevSortList writes that same
	 * field, so the previous and cached sort lists are always one value.
	 */
	public SortList getPrevSortList() {

		return sortList;
	}

	public boolean isResetFilters() {

		return resetFilters;
	}

	public void setAppliedCurrentCachedFilters(AppliedFilters appliedFilters) {
		this.appliedFilters = appliedFilters;
	}

	public void setAvailableCachedFilter(AvailableFilters availableFilters) {
		this.availableFilters = availableFilters;
	}

	public void setAvailableCurrentCachedFilter(
			AvailableFilters currentAvailableFilters) {
		this.currentAvailableFilters = currentAvailableFilters;
	}

	public void setCachedSortList(SortList sortList) {
		this.sortList = sortList;
	}

	public void setFromFilter(boolean fromFilter) {
		this.fromFilter = fromFilter;
	}

	public void setmColorIndex(int index) {
		this.colorIndex = index;

	}

	public void setmPriceIndex(int index) {
		this.priceIndex = index;

	}

	public void setmCategoryIndex(int index) {
		this.categoryIndex = index;

	}

	public void setPrevFilter(AvailableFilters prevFilter) {
		this.prevFilter = prevFilter;
	}

	public void setPrevSortList(SortList sortList) {
		this.sortList = sortList;

	}

	/**
	 * Stores the argument unchanged; passing true makes isResetFilters return true.
	 */
	public void setResetFilters(boolean isNotResetFilter) {

		this.resetFilters = isNotResetFilter;

	}
}
