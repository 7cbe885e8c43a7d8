/*
 * Holds one store as mapped from JSON by Gson field names. From its nested opening-hours data it
 * derives the per-weekday hours, closing dates and special dates shown for the store and for a
 * customer care desk. The derived fields are transient and are built together, lazily, by
 * initializeOpeningDetails the first time any of their getters finds its field null. That method
 * creates fresh lists, and addDayDetails and addCustomerDayDetails then write into the seven-slot
 * weekday lists and the special-date lists it has just made. Customer closing dates come from the
 * customer store cached in AppCacheManager, while customer weekday hours come from this store's
 * own customer care section. Equality and hashing rest on the store name and number.
 */
package com.selravik.shared.store.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.products.model.StockAvailabilityResponse;
import com.selravik.network.util.Persistable;
import com.selravik.shared.AppCacheManager;
import com.selravik.shared.notification.StoreTimeInfo;
import com.selravik.shared.notification.StoreTimeInfoList;
import logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Java serialization keeps the Gson-mapped fields and the selection flag; every transient derived
 * field comes back null and is rebuilt on demand by its lazy getter.
 */
public class StoreRef implements Serializable, Persistable {
	private static final long serialVersionUID = -2157688303255835994L;

	/**
	 * Source of all opening-hours data: initializeOpeningDetails reads
	 * getStore().getStoreOpeningHours() from here, and matches uses the store address under it.
	 */
	@SerializedName("StoreInformation")
	private StoreInformation mStoreInformation;
	@SerializedName("StoreNo")
	private String mStoreNo;
	@SerializedName("StoreName")
	private String mStoreName;
	@SerializedName("StoreUrl")
	private String mStoreURI;
	@SerializedName("StoreLocation")
	private StoreLocation mStoreLocation;
	@SerializedName("StockAvailable")
	private StockAvailabilityResponse mStockAvailability;
	/**
	 * Opening hours of the last customer care calendar entry that has an opening-hours list; it is
	 * an empty list when there is none, so after one build getOpeningHourList never triggers
	 * another.
	 */
	private transient List<OpeningHours> mCustomerOpeningHourList;
	/**
	 * Free text of the last Store-type section with non-empty text; it is only set during the lazy
	 * build, so its getter returns null until some lazy getter has run or the setter is used.
	 */
	private transient String storeOpeningMessage;
	/**
	 * Not transient, so unlike the derived data it survives Java serialization, and Gson writes it
	 * under its field name.
	 */
	private boolean isStoreSelected;
	/**
	 * Free text of the last section named as CUSTOMER_CARE; like the store message, it is filled
	 * only by the lazy build.
	 */
	private transient String customerOpeningMessage;
	/**
	 * Distance kept as text, starting at "-1"; Java deserialization does not run field
	 * initializers, so a deserialized instance holds null here until set.
	 */
	private transient String storeDistance = "-1";

	/**
	 * Seven slots, index = day number minus 1, each starting as one placeholder entry with null
	 * open and close times; addDayDetails fills them.
	 */
	private transient ArrayList<StoreTimeInfoList> storeTimeInfoList;
	/**
	 * Customer care counterpart of storeTimeInfoList, filled by addCustomerDayDetails.
	 */
	private transient ArrayList<StoreTimeInfoList> customerTimeInfoList;
	/**
	 * This store's closing dates: each closed-filter id matched to a date-range filter with the
	 * same id.
	 */
	private transient ArrayList<StoreTimeInfo> closeDateInfoList;
	/**
	 * Closing dates of the customer store cached in AppCacheManager, not of this store.
	 */
	private transient ArrayList<StoreTimeInfo> customerCloseDateInfoList;
	/**
	 * Dated openings with hours, from Store-section calendar entries that carry date-range ids.
	 */
	private transient ArrayList<StoreTimeInfo> specialDateInfoList;
	/**
	 * Dated openings with hours from customer care sections.
	 */
	private transient ArrayList<StoreTimeInfo> customerDateInfoList;

	/**
	 * Date-range ids of the last calendar entry processed in a Store-type section; it stays null
	 * when there is none, and then each getCustomerDateRangeList call reruns the whole build.
	 */
	private transient List<DateRangeFilterId> mDateRangeList;

	/**
	 * Compared case-insensitively with a section's type to pick store hours.
	 */
	private static final String STORE = "Store";
	/**
	 * Compared case-insensitively with a section's name, not its type, to pick customer care
	 * hours, so one section can match both.
	 */
	private static final String CUSTOMER_CARE = "Customer care center";

	public String getStoreOpeningMessage() {
		return storeOpeningMessage;
	}

	public void setStoreOpeningMessage(String storeOpeningMessage) {
		this.storeOpeningMessage = storeOpeningMessage;
	}

	public String getStoreNo() {
		return mStoreNo;
	}

	public void setStoreNo(String mStoreNo) {
		this.mStoreNo = mStoreNo;
	}

	/**
	 * The store number: the id the store is persisted under, and the one the favourite store is
	 * kept by.
	 */
	@Override
	public String getId() {
		return mStoreNo;
	}

	public String getStoreName() {
		return mStoreName;
	}

	public void setStoreName(String mStoreName) {
		this.mStoreName = mStoreName;
	}

	public String getStoreURI() {
		return mStoreURI;
	}

	public void setStoreURI(String mStoreURI) {
		this.mStoreURI = mStoreURI;
	}

	public StoreLocation getStoreLocation() {
		return mStoreLocation;
	}

	public void setStoreLocation(StoreLocation mStoreLocation) {
		this.mStoreLocation = mStoreLocation;
	}

	public StockAvailabilityResponse getStockAvailability() {
		return mStockAvailability;
	}

	public void setStockAvailability(StockAvailabilityResponse mStockAvailability) {
		this.mStockAvailability = mStockAvailability;
	}

	public ArrayList<StoreTimeInfo> getCloseDateInfoList() {
		// A null field triggers the full build, which replaces every derived list, not only this
		// one.
		if (closeDateInfoList == null) {
			initializeOpeningDetails();
		}
		return closeDateInfoList;
	}

	public void setCloseDateInfoList(ArrayList<StoreTimeInfo> closeDateInfoList) {
		// Setting null makes the next getCloseDateInfoList call rebuild all derived lists from the
		// current store information.
		this.closeDateInfoList = closeDateInfoList;
	}

	public StoreInformation getStoreInformation() {
		return mStoreInformation;
	}

	/**
	 * Sets the store information.
	 * 
	 * @param storeInformation
	 */
	public void setStoreInformation(StoreInformation storeInformation) {
		// Derived lists that are already built are not cleared, so they keep reflecting the
		// earlier information until some derived field is null again and a getter rebuilds them
		// all.
		mStoreInformation = storeInformation;
	}

	public List<DateRangeFilterId> getCustomerDateRangeList() {
		// The list comes from Store-type sections, not customer care ones. It can still be null
		// after a build, and each such call then repeats the build.
		if (mDateRangeList == null) {
			initializeOpeningDetails();
		}
		return mDateRangeList;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Exact class comparison, so an instance of a subclass never equals a plain StoreRef.
		if (o == null || getClass() != o.getClass())
			return false;

		StoreRef storeRef = (StoreRef) o;

		// Both name and number must match, with null matching only null; location, information,
		// stock and derived data are ignored.
		if (mStoreName != null ? !mStoreName.equals(storeRef.mStoreName) : storeRef.mStoreName != null)
			return false;
		return !(mStoreNo != null ? !mStoreNo.equals(storeRef.mStoreNo) : storeRef.mStoreNo != null);

	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so equal stores hash alike; with both fields null
		// the result is 31 * 0 + 0 = 0.
		int result = mStoreName != null ? mStoreName.hashCode() : 0;
		result = 31 * result + (mStoreNo != null ? mStoreNo.hashCode() : 0);
		return result;
	}

	/**
	 * Checks whether the store name starts with the given query or the store
	 * address matches it.
	 * 
	 * @param query
	 *            to be searched
	 * @return true if match else false;
	 */
	public boolean matches(String query) {
		// A null query never matches.
		if (query != null) {
			// Locale.US keeps lowercasing independent of the device locale; the lowered query is
			// also what StoreAddress.matches receives.
			query = query.toLowerCase(Locale.US);

			String name = mStoreName != null ? mStoreName.toLowerCase(Locale.US) : null;
			// Prefix match only: "main" matches the name "Main Street" but not "Old Main", and an
			// empty query matches any non-null name.
			if (name != null && name.startsWith(query)) {
				return true;
			}

			// The address is tried only when the name did not match and the nested store is
			// present.
			if (mStoreInformation != null && mStoreInformation.getStore() != null) {
				StoreAddress address = mStoreInformation.getStore().getStoreAddress();
				if (address != null && address.matches(query)) {
					return true;
				}
			}
		}
		return false;
	}

	public ArrayList<StoreTimeInfoList> getStoreTimeInfoList() {
		// Lazily builds all derived lists on first use.
		if (storeTimeInfoList == null) {
			initializeOpeningDetails();
		}
		return storeTimeInfoList;
	}

	public void setStoreTimeInfoList(ArrayList<StoreTimeInfoList> storeTimeInfoList) {
		this.storeTimeInfoList = storeTimeInfoList;
	}

	/**
	 * Method for initializing opening time and closing date for stores
	 */
	private void initializeOpeningDetails() {
		// Any exception ends the build and is logged. Lists already assigned keep what was added
		// so far, and because they are non-null their getters do not retry.
		try {

			/*
			 * Opening and Closing hours for store
			 */
			storeTimeInfoList = new ArrayList<StoreTimeInfoList>();
			/*
			 * List of Closing Dates for the store
			 */
			closeDateInfoList = new ArrayList<StoreTimeInfo>();

			/*
			 * List of Special Dates for the store
			 */
			specialDateInfoList = new ArrayList<StoreTimeInfo>();

			Store store = null;

			// Without store information every store-side list stays empty apart from the seven
			// placeholders added below.
			if ((getStoreInformation() != null) && (getStoreInformation().getStore() != null)) {
				store = getStoreInformation().getStore();
			}

			// DateRangeFilterList
			List<DateRangeFilter> dateRangeFilterList = null;
			// Date-range filters define the actual dates; the id lists below only refer to them by
			// id.
			if ((store != null) && (store.getStoreOpeningHours() != null)
					&& (store.getStoreOpeningHours().getDateRangeFilterList() != null)) {
				dateRangeFilterList = store.getStoreOpeningHours().getDateRangeFilterList().getDateRangeFilter();
			}

			// StoreClosedFilterList
			List<DateRangeFilterId> dateRangeFilterId = null;
			// Ids naming which date-range filters are closing days.
			if ((store != null) && (store.getStoreOpeningHours() != null)
					&& (store.getStoreOpeningHours().getStoreClosedFilterList() != null)) {
				dateRangeFilterId = store.getStoreOpeningHours().getStoreClosedFilterList().getDateRangeFilterId();
			}

			// Format for closing dates
			if ((dateRangeFilterId != null) && (!dateRangeFilterId.isEmpty())) {
				// Closing dates follow the order of the closed-id list; ids with no matching
				// filter add nothing.
				for (DateRangeFilterId dateId : dateRangeFilterId) {
					if (dateId != null) {
						/*
						 * Get closing date details from DateRangeFilterList
						 */
						if (dateRangeFilterList != null && !dateRangeFilterList.isEmpty()) {
							for (DateRangeFilter dateRange : dateRangeFilterList) {
								// The first filter whose id matches, ignoring case, wins; later
								// duplicates are skipped by the break.
								if (dateId.getDateRangeFilterId().equalsIgnoreCase(dateRange.getDateRangeFilterId())) {
									closeDateInfoList.add(new StoreTimeInfo(dateRange));
									break;
								}
							}
						}
					}
				}
			}

			// Opening details of the customer store

			/*
			 * Opening and Closing hours for customer care
			 */
			customerTimeInfoList = new ArrayList<StoreTimeInfoList>();
			/*
			 * List of Special Dates for customer care
			 */
			customerDateInfoList = new ArrayList<StoreTimeInfo>();
			customerCloseDateInfoList = new ArrayList<StoreTimeInfo>();
			mCustomerOpeningHourList = new ArrayList<OpeningHours>();

			Store customerStore = null;

			// The customer store comes from the shared AppCacheManager cache, so the customer
			// closing dates depend on what that cache holds when this build runs.
			if ((AppCacheManager.getInstance().getCustomerStore() != null)) {
				customerStore = AppCacheManager.getInstance().getCustomerStore().getStoreInformation().getStore();
			}

			// DateRangeFilterList
			List<DateRangeFilter> customerDateRangeFilter = null;
			// Same lookup as for this store, but on the cached customer store.
			if ((customerStore != null) && (customerStore.getStoreOpeningHours() != null)
					&& (customerStore.getStoreOpeningHours().getDateRangeFilterList() != null)) {
				customerDateRangeFilter = customerStore.getStoreOpeningHours().getDateRangeFilterList()
						.getDateRangeFilter();
			}

			// StoreClosedFilterList
			List<DateRangeFilterId> customerDateRangeFilterId = null;
			if ((customerStore != null) && (customerStore.getStoreOpeningHours() != null)
					&& (customerStore.getStoreOpeningHours().getStoreClosedFilterList() != null)) {
				customerDateRangeFilterId = customerStore.getStoreOpeningHours().getStoreClosedFilterList()
						.getDateRangeFilterId();
			}

			// Format for closing dates
			if ((customerDateRangeFilterId != null) && (!customerDateRangeFilterId.isEmpty())) {
				// Same matching as for this store's closing dates, but it fills
				// customerCloseDateInfoList.
				for (DateRangeFilterId dateId : customerDateRangeFilterId) {
					if (dateId != null) {
						/*
						 * Get closing date details from DateRangeFilterList
						 */
						if (customerDateRangeFilter != null && !customerDateRangeFilter.isEmpty()) {
							for (DateRangeFilter dateRange : customerDateRangeFilter) {
								if (dateId.getDateRangeFilterId().equalsIgnoreCase(dateRange.getDateRangeFilterId())) {
									customerCloseDateInfoList.add(new StoreTimeInfo(dateRange));
									break;
								}
							}
						}
					}
				}
			}

			// Seeds days 1 to 7 with null-time placeholders, so the day helpers can index by day
			// minus 1 and replace a placeholder on the first write.
			for (int i = 0; i < 7; i++) {
				/*
				 * Initializing list with default values
				 */
				storeTimeInfoList.add(new StoreTimeInfoList(new StoreTimeInfo(i + 1, null, null)));
				if (null != customerTimeInfoList) {
					customerTimeInfoList.add(new StoreTimeInfoList(new StoreTimeInfo(i + 1, null, null)));
				}
			}
			// StoreSectionOpeningHoursList
			if ((store != null) && (store.getStoreOpeningHours() != null)) {
				StoreSectionOpeningHoursList sectionOpeningHoursList = store.getStoreOpeningHours()
						.getStoreSectionOpeningHoursList();
				if ((sectionOpeningHoursList != null)
						&& (sectionOpeningHoursList.getStoreSectionOpeningHours() != null)
						&& (!sectionOpeningHoursList.getStoreSectionOpeningHours().isEmpty())) {
					List<StoreSectionOpeningHours> storeSectionOpeningHoursList = sectionOpeningHoursList
							.getStoreSectionOpeningHours();
					for (StoreSectionOpeningHours section : storeSectionOpeningHoursList) {

						// The type selects store hours and the name selects customer care hours,
						// independently of each other.
						String storeSectionType = section.getStoreSectionType();

						String customerOpenHour = section.getStoreSectionName();
						/*
						 * If the section is for Store get the opening hours
						 * details
						 */
						if (storeSectionType.equalsIgnoreCase(STORE)) {

							if (!TextUtils.isEmpty(section.getStoreSectionFreeText())) {
								// A later Store section with text overwrites an earlier one.
								storeOpeningMessage = section.getStoreSectionFreeText();
							}

							if (section.getCalenderEntryList() != null) {
								List<CalenderEntry> calenderEntryList = section.getCalenderEntryList().getCalenderEntry();
								// Check if calendarEntryList
								if ((calenderEntryList != null) && (!calenderEntryList.isEmpty())) {

									// CalenderEntryList
									for (CalenderEntry calenderEntry : calenderEntryList) {

										// Overwritten for every calendar entry. Its contents also
										// decide below whether the entry's hours go to weekdays
										// (no ids) or to special dates (ids present).
										mDateRangeList = calenderEntry.getDateRangeFilterList().getDateRangeFilterId();

										// OpeningHoursList
										if (calenderEntry.getOpeningHoursList() != null
												&& calenderEntry.getOpeningHoursList().getOpeningHours() != null) {
											List<OpeningHours> openingHourList = calenderEntry.getOpeningHoursList()
													.getOpeningHours();

											for (OpeningHours openingHours : openingHourList) {

												// Entries lacking either a weekday list or an
												// hour-range list are skipped entirely.
												if ((openingHours.getWeekDayFilterList() != null)
														&& (openingHours.getHourRangeFilterList() != null)) {
													/*
													 * Add each week day details
													 * to the list
													 */
													if ((openingHours.getWeekDayFilterList().getWeekDayFilter() != null)
															&& (!openingHours.getWeekDayFilterList().getWeekDayFilter()
																	.isEmpty())) {

														for (WeekDayFilter weekDayFilter : openingHours
																.getWeekDayFilterList().getWeekDayFilter()) {
															if (openingHours.getWeekDayFilterList().getWeekDayFilter() != null) {

																// Each weekday filter is a from/to pair of day
																// numbers; if mDateRangeList is non-empty,
																// addDayDetails ignores the days and records special
																// dates instead.
																addDayDetails(openingHours,
																		weekDayFilter.getWeekDayFrom(),
																		weekDayFilter.getWeekDayTo(), mDateRangeList,
																		dateRangeFilterList);
															}
														}
													} else {
														// No week day filter: either the whole
														// week or special dates
														if ((mDateRangeList != null) && mDateRangeList.isEmpty()) {
															// Whole week
															addDayDetails(openingHours, "2", "1", mDateRangeList,
																	dateRangeFilterList);
														} else if ((mDateRangeList != null)
																&& (!mDateRangeList.isEmpty())) {
															// Empty day strings make addDayDetails skip its
															// weekday branch, so this entry yields only special
															// dates. The whole-week call just above passes 2 to
															// 1, which wraps to cover all seven days.
															addDayDetails(openingHours, "", "", mDateRangeList,
																	dateRangeFilterList);
														}
													}
												}
											}
										}
									}
								}
							}
						}
						// Checked even when the same section already matched STORE.
						if (customerOpenHour.equalsIgnoreCase(CUSTOMER_CARE)) {
							if (!TextUtils.isEmpty(section.getStoreSectionFreeText())) {
								customerOpeningMessage = section.getStoreSectionFreeText();
							}
							if (section.getCalenderEntryList() != null) {
								List<CalenderEntry> calenderEntryList = section.getCalenderEntryList().getCalenderEntry();
								// Check if calendarEntryList
								if ((calenderEntryList != null) && (!calenderEntryList.isEmpty())) {

									// CalenderEntryList
									for (CalenderEntry calenderEntry : calenderEntryList) {
										// A local variable that shadows the field, so customer
										// care entries never change mDateRangeList.
										List<DateRangeFilterId> mDateRangeList = calenderEntry.getDateRangeFilterList()
												.getDateRangeFilterId();

										// OpeningHoursList
										if (calenderEntry.getOpeningHoursList() != null
												&& calenderEntry.getOpeningHoursList().getOpeningHours() != null) {
											// Replaced per calendar entry; after the loops it
											// holds the hours of the last customer care entry that
											// had any.
											mCustomerOpeningHourList = calenderEntry.getOpeningHoursList()
													.getOpeningHours();

											for (OpeningHours openingHours : mCustomerOpeningHourList) {

												if ((openingHours.getWeekDayFilterList() != null)
														&& (openingHours.getHourRangeFilterList() != null)) {
													/*
													 * Add each week day details
													 * to the list
													 */
													if ((openingHours.getWeekDayFilterList().getWeekDayFilter() != null)
															&& (!openingHours.getWeekDayFilterList().getWeekDayFilter()
																	.isEmpty())) {

														for (WeekDayFilter weekDayFilter : openingHours
																.getWeekDayFilterList().getWeekDayFilter()) {
															if (openingHours.getWeekDayFilterList().getWeekDayFilter() != null) {
																// Fills customerTimeInfoList for the day range, or
																// customer special dates when the entry carries ids,
																// matched against the cached customer store's
																// date-range filters.
																addCustomerDayDetails(openingHours,
																		weekDayFilter.getWeekDayFrom(),
																		weekDayFilter.getWeekDayTo(), mDateRangeList,
																		customerDateRangeFilter);
															}
														}
													} else {
														// No week day filter: either the whole
														// week or special dates
														if ((mDateRangeList != null) && mDateRangeList.isEmpty()) {
															// Whole week
															addCustomerDayDetails(openingHours, "2", "1", mDateRangeList,
																	customerDateRangeFilter);
														} else if ((mDateRangeList != null)
																&& (!mDateRangeList.isEmpty())) {
															// As in the store branch, empty day strings route
															// this entry to customer special dates only.
															addCustomerDayDetails(openingHours, "", "", mDateRangeList,
																	customerDateRangeFilter);
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}

			}

		} catch (Exception e) {
			Logger.e(e, "initializing store opening hours failed");
		}
	}

	@Override
	public String toString() {
		// Omits stock availability, selection, distance and all derived opening data.
		StringBuilder builder = new StringBuilder();
		builder.append("StoreRef [mStoreInformation=");
		builder.append(mStoreInformation);
		builder.append(", mStoreNo=");
		builder.append(mStoreNo);
		builder.append(", mStoreName=");
		builder.append(mStoreName);
		builder.append(", mStoreURI=");
		builder.append(mStoreURI);
		builder.append(", mStoreLocation=");
		builder.append(mStoreLocation);
		builder.append("]");
		return builder.toString();
	}

	public String getStoreDistance() {
		// This value is never derived here; it comes only from the initial "-1" or
		// setStoreDistance.
		return storeDistance;
	}

	public void setStoreDistance(String storeDistance) {
		this.storeDistance = storeDistance;
	}

	public boolean isStoreSelected() {
		return isStoreSelected;
	}

	public void setStoreSelected(boolean isStoreSelected) {
		this.isStoreSelected = isStoreSelected;
	}

	public ArrayList<StoreTimeInfo> getSpecialDateInfoList() {
		// Lazily builds all derived lists on first use.
		if (specialDateInfoList == null) {
			initializeOpeningDetails();
		}
		return specialDateInfoList;
	}

	public void setSpecialDateInfoList(ArrayList<StoreTimeInfo> specialDateInfoList) {
		this.specialDateInfoList = specialDateInfoList;
	}

	public String getCustomerOpeningMessage() {
		// Does not trigger the lazy build, so it is null until a lazy getter has run.
		return customerOpeningMessage;
	}

	public ArrayList<StoreTimeInfoList> getCustomerTimeInfoList() {
		// A null field means no build has run; the build always assigns this list.
		if (customerTimeInfoList == null) {
			initializeOpeningDetails();
		}
		return customerTimeInfoList;
	}

	public ArrayList<StoreTimeInfo> getCustomerDateInfoList() {
		// Rebuilds everything when null, like the other lazy getters.
		if (customerDateInfoList == null) {
			initializeOpeningDetails();
		}
		return customerDateInfoList;
	}

	public List<OpeningHours> getOpeningHourList() {
		// After any build this field is at least an empty list, so null here means no build has
		// run yet.
		if (mCustomerOpeningHourList == null) {
			initializeOpeningDetails();
		}
		return mCustomerOpeningHourList;
	}

	public ArrayList<StoreTimeInfo> getCustomerCloseDateInfoList() {
		// Rebuilds everything when null, like the other lazy getters.
		if (customerCloseDateInfoList == null) {
			initializeOpeningDetails();
		}
		return customerCloseDateInfoList;
	}

	/**
     * This method is used to add day details in existing list
     * 
     * @param openingHours
     * @param from
     * @param to
     * @param dateRangeFilterListId
     * @param dateRangeFilter
     * 
     */

	private void addDayDetails(OpeningHours openingHours, String from, String to,
			List<DateRangeFilterId> dateRangeFilterListId, List<DateRangeFilter> dateRangeFilter) {

		// Only the first hour range is read; further ranges in the same entry are ignored. Without
		// any range, both times stay as empty strings.
		String mHourRangeBegin = "";
		String mHourRangeEnd = "";

		// Fetching hour range details
		if ((openingHours.getHourRangeFilterList().getHourRangeFilter() != null)
				&& (!openingHours.getHourRangeFilterList().getHourRangeFilter().isEmpty())) {
			mHourRangeBegin = openingHours.getHourRangeFilterList().getHourRangeFilter().get(0).getHourRangeBegin();
			mHourRangeEnd = openingHours.getHourRangeFilterList().getHourRangeFilter().get(0).getHourRangeEnd();
		}
		/*
		 * if opening time is not empty and owned filter id is null or empty
		 */
		if (!from.isEmpty() && !to.isEmpty() && ((dateRangeFilterListId == null) || dateRangeFilterListId.isEmpty())) {
			/*
			 * Adding opening hours to appropriate field
			 */

			int weekDayFrom;
			int weekDayTo;
			// The weekday branch runs only when both day strings are non-empty and there are no
			// date-range ids; a non-numeric day logs and returns without touching any list.
			try {
				weekDayFrom = Integer.parseInt(from);
				weekDayTo = Integer.parseInt(to);
			} catch (NumberFormatException e) {
				Logger.i("Exception :: %s", e.getMessage());
				return;
			}

			// Range within the week
			if (weekDayTo >= weekDayFrom) {

				// Days 1 to 7 live at index day minus 1; for example, from 2 to 6 writes indices 1
				// through 5. Day numbers outside 1 to 7 are not expected, since the list has
				// exactly seven slots.
				for (int iterator = weekDayFrom; iterator <= weekDayTo; iterator++) {
					/*
					 * Append if the day already has opening times, otherwise
					 * replace the default entry
					 */
					if (storeTimeInfoList != null) {
						// A day whose first entry already has both times gets the new range
						// appended as a further opening; a null-time placeholder is replaced
						// instead. Two opening-hours entries for days 2 to 6 therefore leave each
						// of those days with two ranges.
						if ((storeTimeInfoList.size() >= iterator)
								&& (storeTimeInfoList.get(iterator - 1) != null)
								&& (storeTimeInfoList.get(iterator - 1).getmStoreTimeInfoList() != null)
								&& (!storeTimeInfoList.get(iterator - 1).getmStoreTimeInfoList().isEmpty())
								&& (storeTimeInfoList.get(iterator - 1).getmStoreTimeInfoList().get(0) != null)
								&& (storeTimeInfoList.get(iterator - 1).getmStoreTimeInfoList().get(0).getCloseTime() != null)
								&& (storeTimeInfoList.get(iterator - 1).getmStoreTimeInfoList().get(0).getOpenTime() != null)) {

							storeTimeInfoList.get(iterator - 1).addStoreTimeInfo(
									new StoreTimeInfo(iterator, mHourRangeBegin, mHourRangeEnd));

						} else {
							storeTimeInfoList.set(iterator - 1, new StoreTimeInfoList(new StoreTimeInfo(iterator,
									mHourRangeBegin, mHourRangeEnd)));
						}
					}
				}
			} else {
				// Range wraps past the end of the week: first fill from day 1
				// up to the end day
				for (int iterator = 1; iterator <= weekDayTo; iterator++) {
					/*
					 * Append if the day already has opening times, otherwise
					 * replace the default entry
					 */
					if (storeTimeInfoList != null) {
						// Wrap-around case: from 6 to 2 covers days 1 and 2 here, then days 6 and
						// 7 below; from 2 to 1 covers every day.
						if ((storeTimeInfoList.size() >= iterator)
								&& (storeTimeInfoList.get(iterator - 1) != null)
								&& (storeTimeInfoList.get(iterator - 1).getmStoreTimeInfoList() != null)
								&& (!storeTimeInfoList.get(iterator - 1).getmStoreTimeInfoList().isEmpty())
								&& (storeTimeInfoList.get(iterator - 1).getmStoreTimeInfoList().get(0) != null)
								&& (storeTimeInfoList.get(iterator - 1).getmStoreTimeInfoList().get(0).getCloseTime() != null)
								&& (storeTimeInfoList.get(iterator - 1).getmStoreTimeInfoList().get(0).getOpenTime() != null)) {

							storeTimeInfoList.get(iterator - 1).addStoreTimeInfo(
									new StoreTimeInfo(iterator, mHourRangeBegin, mHourRangeEnd));

						} else {
							storeTimeInfoList.set(iterator - 1, new StoreTimeInfoList(new StoreTimeInfo(iterator,
									mHourRangeBegin, mHourRangeEnd)));
						}
					}
				}

				// Then from the start day to the end of the week
				for (int iterator = weekDayFrom; iterator <= 7; iterator++) {
					// Same append-or-replace rule as above.
					if (storeTimeInfoList != null) {
						if ((storeTimeInfoList.size() >= iterator)
								&& (storeTimeInfoList.get(iterator - 1) != null)
								&& (storeTimeInfoList.get(iterator - 1).getmStoreTimeInfoList() != null)
								&& (!storeTimeInfoList.get(iterator - 1).getmStoreTimeInfoList().isEmpty())
								&& (storeTimeInfoList.get(iterator - 1).getmStoreTimeInfoList().get(0) != null)
								&& (storeTimeInfoList.get(iterator - 1).getmStoreTimeInfoList().get(0).getCloseTime() != null)
								&& (storeTimeInfoList.get(iterator - 1).getmStoreTimeInfoList().get(0).getOpenTime() != null)) {

							storeTimeInfoList.get(iterator - 1).addStoreTimeInfo(
									new StoreTimeInfo(iterator, mHourRangeBegin, mHourRangeEnd));

						} else {
							storeTimeInfoList.set(iterator - 1, new StoreTimeInfoList(new StoreTimeInfo(iterator,
									mHourRangeBegin, mHourRangeEnd)));
						}
					}
				}
			}

		}
		
		else if ((dateRangeFilterListId != null) && (!dateRangeFilterListId.isEmpty())
				&& (dateRangeFilter != null) && (!dateRangeFilter.isEmpty())) {
			// Format for special dates
			for (DateRangeFilterId dateId : dateRangeFilterListId) {
				// Each id takes the first date-range filter with the same id, ignoring case,
				// paired with the first hour range. specialDateInfoList must already exist, which
				// initializeOpeningDetails ensures before any call.
				for (DateRangeFilter dateRange : dateRangeFilter) {
					if (dateId.getDateRangeFilterId().equalsIgnoreCase(dateRange.getDateRangeFilterId())) {
						specialDateInfoList.add(new StoreTimeInfo(dateRange, mHourRangeBegin, mHourRangeEnd));
						break;
					}
				}
			}
		}

	}

	/**
	 * Same algorithm as addDayDetails, but it writes weekday hours into customerTimeInfoList and
	 * special dates into customerDateInfoList; callers pass the customer store's date-range
	 * filters.
	 */
	private void addCustomerDayDetails(OpeningHours openingHours, String from,
			String to, List<DateRangeFilterId> dateRangeFilterListId,
			List<DateRangeFilter> dateRangeFilter) {

		String mHourRangeBegin = "";
		String mHourRangeEnd = "";

		// Fetching hour range details
		if ((openingHours.getHourRangeFilterList().getHourRangeFilter() != null)
				&& (!openingHours.getHourRangeFilterList()
						.getHourRangeFilter().isEmpty())) {
			mHourRangeBegin = openingHours.getHourRangeFilterList()
					.getHourRangeFilter().get(0).getHourRangeBegin();
			mHourRangeEnd = openingHours.getHourRangeFilterList()
					.getHourRangeFilter().get(0).getHourRangeEnd();
		}
		/*
		 * if opening time is not empty and owned filter id is null or empty
		 */
		if (!from.isEmpty()
				&& !to.isEmpty()
				&& ((dateRangeFilterListId == null) || dateRangeFilterListId
						.isEmpty())) {
			/*
			 * Adding opening hours to appropriate field
			 */

			int weekDayFrom;
			int weekDayTo;
			try {
				// A non-numeric day logs and returns, leaving the customer lists unchanged.
				weekDayFrom = Integer.parseInt(from);
				weekDayTo = Integer.parseInt(to);
			} catch (NumberFormatException e) {
				Logger.i("Exception :: %s", e.getMessage());
				return;
			}

			// Range within the week
			if (weekDayTo >= weekDayFrom) {

				for (int iterator = weekDayFrom; iterator <= weekDayTo; iterator++) {
					/*
					 * Append if the day already has opening times, otherwise
					 * replace the default entry
					 */
					if (customerTimeInfoList != null) {
						// Append to a day whose first entry has both times, otherwise replace its
						// placeholder.
						if ((customerTimeInfoList.size() >= iterator)
								&& (customerTimeInfoList.get(iterator - 1) != null)
								&& (customerTimeInfoList.get(iterator - 1)
										.getmStoreTimeInfoList() != null)
								&& (!customerTimeInfoList.get(iterator - 1)
										.getmStoreTimeInfoList().isEmpty())
								&& (customerTimeInfoList.get(iterator - 1)
										.getmStoreTimeInfoList().get(0) != null)
								&& (customerTimeInfoList.get(iterator - 1)
										.getmStoreTimeInfoList().get(0)
										.getCloseTime() != null)
								&& (customerTimeInfoList.get(iterator - 1)
										.getmStoreTimeInfoList().get(0)
										.getOpenTime() != null)) {

							customerTimeInfoList.get(iterator - 1)
									.addStoreTimeInfo(
											new StoreTimeInfo(iterator,
													mHourRangeBegin,
													mHourRangeEnd));

						} else {
							customerTimeInfoList.set(iterator - 1,
									new StoreTimeInfoList(new StoreTimeInfo(
											iterator, mHourRangeBegin,
											mHourRangeEnd)));
						}
					}
				}
			} else {
				// Range wraps past the end of the week: first fill from day 1
				// up to the end day
				for (int iterator = 1; iterator <= weekDayTo; iterator++) {
					/*
					 * Append if the day already has opening times, otherwise
					 * replace the default entry
					 */
					if (customerTimeInfoList != null) {
						// Wrap-around first half: days 1 to the end day, for example 1 and 2 when
						// the range runs from 6 to 2.
						if ((customerTimeInfoList.size() >= iterator)
								&& (customerTimeInfoList.get(iterator - 1) != null)
								&& (customerTimeInfoList.get(iterator - 1)
										.getmStoreTimeInfoList() != null)
								&& (!customerTimeInfoList.get(iterator - 1)
										.getmStoreTimeInfoList().isEmpty())
								&& (customerTimeInfoList.get(iterator - 1)
										.getmStoreTimeInfoList().get(0) != null)
								&& (customerTimeInfoList.get(iterator - 1)
										.getmStoreTimeInfoList().get(0)
										.getCloseTime() != null)
								&& (customerTimeInfoList.get(iterator - 1)
										.getmStoreTimeInfoList().get(0)
										.getOpenTime() != null)) {

							customerTimeInfoList.get(iterator - 1)
									.addStoreTimeInfo(
											new StoreTimeInfo(iterator,
													mHourRangeBegin,
													mHourRangeEnd));

						} else {
							customerTimeInfoList.set(iterator - 1,
									new StoreTimeInfoList(new StoreTimeInfo(
											iterator, mHourRangeBegin,
											mHourRangeEnd)));
						}
					}
				}

				// Then from the start day to the end of the week
				for (int iterator = weekDayFrom; iterator <= 7; iterator++) {
					if (customerTimeInfoList != null) {
						// Wrap-around second half: the start day through day 7.
						if ((customerTimeInfoList.size() >= iterator)
								&& (customerTimeInfoList.get(iterator - 1) != null)
								&& (customerTimeInfoList.get(iterator - 1)
										.getmStoreTimeInfoList() != null)
								&& (!customerTimeInfoList.get(iterator - 1)
										.getmStoreTimeInfoList().isEmpty())
								&& (customerTimeInfoList.get(iterator - 1)
										.getmStoreTimeInfoList().get(0) != null)
								&& (customerTimeInfoList.get(iterator - 1)
										.getmStoreTimeInfoList().get(0)
										.getCloseTime() != null)
								&& (customerTimeInfoList.get(iterator - 1)
										.getmStoreTimeInfoList().get(0)
										.getOpenTime() != null)) {

							customerTimeInfoList.get(iterator - 1)
									.addStoreTimeInfo(
											new StoreTimeInfo(iterator,
													mHourRangeBegin,
													mHourRangeEnd));

						} else {
							customerTimeInfoList.set(iterator - 1,
									new StoreTimeInfoList(new StoreTimeInfo(
											iterator, mHourRangeBegin,
											mHourRangeEnd)));
						}
					}
				}
			}

		}
		
		else if ((dateRangeFilterListId != null)
				&& (!dateRangeFilterListId.isEmpty())
				&& (dateRangeFilter != null) && (!dateRangeFilter.isEmpty())) {
			// Format for special dates
			for (DateRangeFilterId dateId : dateRangeFilterListId) {
				// For each id, the first matching filter wins; ids with no match add nothing.
				for (DateRangeFilter dateRange : dateRangeFilter) {
					if (dateId.getDateRangeFilterId().equalsIgnoreCase(
							dateRange.getDateRangeFilterId())) {
						customerDateInfoList.add(new StoreTimeInfo(
								dateRange, mHourRangeBegin, mHourRangeEnd));
						break;
					}
				}
			}
		}

	}

}
