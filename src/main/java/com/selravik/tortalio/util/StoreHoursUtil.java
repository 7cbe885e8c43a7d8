/*
 * Works out whether a store is open for customers now and, if it is not, when it next opens, and
 * formats the times and dates shown for it. getCustomerDayInfo reads weekly slot lists, closure
 * ranges, special-date entries and an opening message from a StoreRef. It resolves today's slot
 * through getStoreTimeInfoForDay, which checks isClosedOnDate and then findSpecialDateInfo, and
 * compares the slot's open and close times with the current clock. When the store has already
 * closed or has no slot today, getNextOpeningInfo runs the same day lookup forward from tomorrow.
 * The rest are standalone helpers: getCustomerOpeningMessage builds a contact sentence from the
 * opening-hours model, and the format methods turn timestamps and date strings into display text,
 * several of them using the language and region from AppConfigManager.
 */
package com.selravik.tortalio.util;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.SECOND;
import static java.util.Calendar.YEAR;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.loyalty.ExpiryPoints;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.notification.StoreTimeInfo;
import com.selravik.shared.notification.StoreTimeInfoList;
import com.selravik.shared.store.model.DateRange;
import com.selravik.shared.store.model.DateRangeFilter;
import com.selravik.shared.store.model.DateRangeFilterId;
import com.selravik.shared.store.model.HourRangeFilter;
import com.selravik.shared.store.model.OpeningHours;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.store.model.WeekDayFilter;

import logging.Logger;
import storehours.StoreDayInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * All members are static. Store times are read as text split on ':', with index 0 parsed as the
 * hour of day and index 1 as the minute.
 */
public final class StoreHoursUtil {

	/**
	 * Formatter pattern that prints the 24-hour hour and the minute of argument 1, both
	 * zero-padded, so 9:05 in the morning prints as 09:05.
	 */
	private static final String TIME_PATTERN = "%1$tH:%1$tM";

	/**
	 * Looks for the first day after today that getStoreTimeInfoForDay accepts and describes it as
	 * an upcoming opening. The returned open and close millis are that slot's times placed on
	 * today's date. When no day qualifies, or the found slot lacks a time, it returns zero times,
	 * a null label and the opening message.
	 */
	private static StoreDayInfo getNextOpeningInfo(Context context, ArrayList<StoreTimeInfoList> weekTimeInfo, ArrayList<StoreTimeInfo> weekDateInfo,
			ArrayList<StoreTimeInfo> dateInfo, String openingMessage) {
		// Starts at the current instant, and the loop adds a day before each lookup, so today
		// itself is never checked here.
		Calendar openingDateCal = Calendar.getInstance();

		int count = 0;
		StoreTimeInfo nextOpeningInfo = null;

		// check the next 365 days
		while (nextOpeningInfo == null && count < 365) {
			// count counts candidate days, so the scan covers tomorrow through 365 days ahead and
			// stops at the first hit.
			count++;
			openingDateCal.add(Calendar.DATE, 1);

			nextOpeningInfo = getStoreTimeInfoForDay(openingDateCal, weekTimeInfo, weekDateInfo, dateInfo);
		}

		// A day found with an empty open or close time is treated like no day found and ends at
		// the message fallback below.
		if (nextOpeningInfo != null && !TextUtils.isEmpty(nextOpeningInfo.getCloseTime()) && !TextUtils.isEmpty(nextOpeningInfo.getOpenTime())) {
			// Go back by one day to get correct date of opening
			openingDateCal.add(Calendar.DATE, -1);

			// Hours and minutes are parsed separately for the open and close strings of the found
			// slot.
			String[] closingHours = nextOpeningInfo.getCloseTime().split(":");
			String[] openingHours = nextOpeningInfo.getOpenTime().split(":");
			// Each Calendar starts at the current instant and only hour and minute are replaced,
			// so the millis fall on today's date and keep the current seconds. A
			// NumberFormatException is logged, and any field not yet set keeps its current-time
			// value.
			Calendar openTimeCal = Calendar.getInstance();
			try {
				openTimeCal.set(HOUR_OF_DAY, Integer.parseInt(openingHours[0]));
				openTimeCal.set(MINUTE, Integer.parseInt(openingHours[1]));
			} catch (NumberFormatException e) {
				Logger.e(e, "Parsing store timing failed");
			}
			long openTime = openTimeCal.getTimeInMillis();

			Calendar closeTimeCal = Calendar.getInstance();
			try {
				closeTimeCal.set(HOUR_OF_DAY, Integer.parseInt(closingHours[0]));
				closeTimeCal.set(MINUTE, Integer.parseInt(closingHours[1]));
			} catch (NumberFormatException e) {
				Logger.e(e, "Parsing store timing failed");
			}
			long closeTime = closeTimeCal.getTimeInMillis();

			// The calendar was stepped back one day, so it now holds the day before the found day.
			// If the hit came on the first iteration, that is today and the label is the tomorrow
			// string. If the hit came on the third day, the calendar holds the second day, and the
			// label is the weekday name taken from the slot's getDay().
			boolean isSameDay = DateUtils.isToday(openingDateCal.getTimeInMillis());

			String openingDay;
			if (isSameDay) {
				openingDay = context.getString(R.string.tomorrow);
			} else {
				openingDay = getDayText(nextOpeningInfo.getDay(), context);
			}

			// The argument order matches the other StoreDayInfo constructions here: flag, closing
			// millis, opening millis, day label, message. The flag is false, as in the
			// opens-later-today case.
			return new StoreDayInfo(false, closeTime, openTime, openingDay, "");
		}

		// Both branches give zero times and a null label. A null or empty openingMessage becomes
		// "".
		if (!TextUtils.isEmpty(openingMessage)) {
			return new StoreDayInfo(false, 0, 0, null, openingMessage);
		} else {
			return new StoreDayInfo(false, 0, 0, null, "");
		}
	}

	/**
	 * Returns the slot that applies on the calendar's date, or null when the store is shut that
	 * day. weekTimeInfo is indexed by DAY_OF_WEEK minus one, so it needs at least seven entries.
	 * The caller only proceeds when it has exactly seven.
	 */
	private static StoreTimeInfo getStoreTimeInfoForDay(Calendar openingDateCal, ArrayList<StoreTimeInfoList> weekTimeInfo,
			ArrayList<StoreTimeInfo> weekDateInfo, ArrayList<StoreTimeInfo> dateInfo) {
		// DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so Sunday reads index 0 and Saturday
		// reads index 6.
		int day = openingDateCal.get(Calendar.DAY_OF_WEEK);

		// check if store is open on opening date

		StoreTimeInfoList tempStoreTimInfo = weekTimeInfo.get(day - 1);
		StoreTimeInfo openInfoForDay = null;
		// A null entry, a null list or an empty list leaves openInfoForDay null, and the method
		// returns null for that weekday.
		if (tempStoreTimInfo != null && tempStoreTimInfo.getmStoreTimeInfoList() != null && !tempStoreTimInfo.getmStoreTimeInfoList().isEmpty()) {
			// A single slot is taken as-is, without comparing it to the clock. A day whose only
			// slot has already closed is still returned, and the caller compares the times.
			if (tempStoreTimInfo.getmStoreTimeInfoList().size() == 1) {
				openInfoForDay = tempStoreTimInfo.getmStoreTimeInfoList().get(0);
			} else {
				// With several slots in one day, the first slot whose closing time is still ahead
				// of the current clock wins when openingDateCal is today. On a later day the first
				// slot with a closing time wins. The slot times are built on today's date, not on
				// openingDateCal's date.
				boolean isOpeningDayToday = DateUtils.isToday(openingDateCal.getTimeInMillis());
				boolean isStoreAvailableToday = false;
				// This start value is replaced for each slot by the millis of that slot's own
				// fresh calendar.
				long currentTime = Calendar.getInstance().getTimeInMillis();
				for (int index = 0; index < tempStoreTimInfo.getmStoreTimeInfoList().size(); index++) {
					openInfoForDay = tempStoreTimInfo.getmStoreTimeInfoList().get(index);
					// Slots with an empty closing time are skipped. If the last slot is one of
					// them and no slot won earlier, the result is cleared below.
					if (!TextUtils.isEmpty(openInfoForDay.getCloseTime())) {
						String[] closingHours = openInfoForDay.getCloseTime().split(":");
						String[] openingHours = openInfoForDay.getOpenTime().split(":");
						Calendar dateCalendar = Calendar.getInstance();
						Calendar openTimeCal = Calendar.getInstance();
						Calendar closeTimeCal = Calendar.getInstance();
						try {
							openTimeCal.set(HOUR_OF_DAY, Integer.parseInt(openingHours[0]));
							openTimeCal.set(MINUTE, Integer.parseInt(openingHours[1]));
						} catch (NumberFormatException e) {
							Logger.e(e, "Parsing store timing failed");
						}
						long openingTime = openTimeCal.getTimeInMillis();

						try {
							closeTimeCal.set(HOUR_OF_DAY, Integer.parseInt(closingHours[0]));
							closeTimeCal.set(MINUTE, Integer.parseInt(closingHours[1]));
						} catch (NumberFormatException e) {
							Logger.e(e, "Parsing store timing failed");
						}
						long closingTime = closeTimeCal.getTimeInMillis();

						// Example: a 22:00–02:00 slot builds a close of 02:00 today, which is
						// earlier than the open at 22:00 today, so the close moves to 02:00
						// tomorrow. At 01:00 now is before both 22:00 and 02:00 today, so now
						// moves to 01:00 tomorrow. That is before the new close, so the slot wins.
						if (closingTime < openingTime) {
							// closing time falls on the following day
							try {
								// Calendar is lenient by default, so adding one to the last day of
								// a month rolls into the next month.
								closeTimeCal.set(DAY_OF_MONTH, closeTimeCal.get(DAY_OF_MONTH) + 1);
								if (currentTime < openingTime && currentTime < closingTime) {
									dateCalendar.set(DAY_OF_MONTH, dateCalendar.get(DAY_OF_MONTH) + 1);
								}
							} catch (NumberFormatException e) {
								Logger.e(e, "Parsing store timing failed");
							}
						}
						closingTime = closeTimeCal.getTimeInMillis();
						// Both values are re-read after the possible shifts, so the test below
						// sees the moved close and the moved now.
						currentTime = dateCalendar.getTimeInMillis();

						// break keeps openInfoForDay on the winning slot. Without a win the loop
						// leaves it on the last slot it read, which is why the flag is checked
						// next.
						if (!isOpeningDayToday || currentTime < closingTime) {
							isStoreAvailableToday = true;
							break;
						}
					}
				}

				// On today, if every slot has closed, the day counts as shut, and
				// getCustomerDayInfo then scans forward.
				if (!isStoreAvailableToday) {
					openInfoForDay = null;
				}
			}
		}

		// check if store is closed on a specific date
		if (openInfoForDay != null && !isClosedOnDate(openingDateCal, weekDateInfo, openInfoForDay)) {

			// A special-date entry only applies when the weekday has a slot and no closure range
			// covers the date. It supplies the open and close times, while the day number stays
			// the weekday from the calendar.
			StoreTimeInfo dateInfoForDay = findSpecialDateInfo(openingDateCal, dateInfo);

			if (dateInfoForDay != null) {
				return new StoreTimeInfo(day, dateInfoForDay.getOpenTime(), dateInfoForDay.getCloseTime());
			} else {
				return openInfoForDay;
			}
		}
		return null;

	}

	/**
	 * Returns the first entry with a date range whose begin date or end date has the same month
	 * and day of month as openingDate. The year is ignored, and days strictly between begin and
	 * end do not match. A null or empty list gives null.
	 */
	private static StoreTimeInfo findSpecialDateInfo(Calendar openingDate, ArrayList<StoreTimeInfo> weekDateInfo) {
		if (weekDateInfo == null || weekDateInfo.isEmpty()) {
			return null;
		}

		String dateBegin = null;
		String dateEnd = null;
		for (StoreTimeInfo info : weekDateInfo) {
			DateRangeFilter dateRangeFilter = info.getDateRangeFilter();
			// Entries without a filter or range list are skipped. The range list from
			// getDateRange() is iterated directly.
			if (dateRangeFilter != null && dateRangeFilter.getDateRangeList() != null) {
				List<DateRange> dateRangeList = dateRangeFilter.getDateRangeList().getDateRange();
				for (DateRange dateRange : dateRangeList) {
					dateBegin = dateRange.getDateRangeBegin();
					dateEnd = dateRange.getDateRangeEnd();

					try {

						if (!TextUtils.isEmpty(dateBegin)) {
							// One trailing letter, such as a zone suffix, is cut off so the rest
							// parses with yyyy-MM-dd in the default time zone.
							if (Character.isLetter(dateBegin.charAt(dateBegin.length() - 1))) {
								dateBegin = dateBegin.substring(0, dateBegin.length() - 1);
							}
							Date startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateBegin);
							Calendar startDateCal = Calendar.getInstance();
							startDateCal.setTime(startDate);
							// Only MONTH and DATE are compared, so a matching entry repeats every
							// year.
							if (openingDate.get(Calendar.MONTH) == startDateCal.get(Calendar.MONTH)
									&& openingDate.get(Calendar.DATE) == startDateCal.get(Calendar.DATE)) {
								return info;
							}
						}

						if (!TextUtils.isEmpty(dateEnd)) {
							if (Character.isLetter(dateEnd.charAt(dateEnd.length() - 1))) {
								dateEnd = dateEnd.substring(0, dateEnd.length() - 1);
							}
							Date startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateEnd);
							Calendar startDateCal = Calendar.getInstance();
							startDateCal.setTime(startDate);
							if (openingDate.get(Calendar.MONTH) == startDateCal.get(Calendar.MONTH)
									&& openingDate.get(Calendar.DATE) == startDateCal.get(Calendar.DATE)) {
								return info;
							}
						}

					} catch (ParseException pe) {
						// The first unparsable date ends the whole search with null, so later
						// ranges and entries are not checked.
						return null;

					}
				}
			}
		}

		return null;
	}

	/**
	 * Returns 0 for null, empty or non-numeric text, for example a day name. 0 is not a Calendar
	 * weekday, so getDayText then gives null and the message builder skips that filter.
	 */
	private static int parseIntOrZero(String toParse) {
		int result = 0;

		try {
			result = Integer.parseInt(toParse);
		} catch (NumberFormatException nfe) {
			Logger.i(nfe, "Exception ::");
		}
		catch (Exception exe) {
			Logger.i(exe, "Exception :: ");

		}

		return result;
	}

	/**
	 * True when openingDate falls inside any closure range, inclusive at both ends. Both dates
	 * take openingDate's year, and a range crossing the year end reaches into the adjacent year,
	 * so ranges repeat yearly. The start is midnight and the end is
	 * pushed to 23:59:59. Ranges missing either date are skipped. A parse failure ends the search
	 * with false.
	 */
	private static boolean isClosedOnDate(Calendar openingDate, ArrayList<StoreTimeInfo> weekDateInfo, StoreTimeInfo info) {
		if (weekDateInfo == null || weekDateInfo.isEmpty()) {
			return false;
		}

		String dateBegin = null;
		String dateEnd = null;
		for (StoreTimeInfo timeInfo : weekDateInfo) {
			DateRangeFilter dateRangeFilter = timeInfo.getDateRangeFilter();
			if (dateRangeFilter != null && dateRangeFilter.getDateRangeList() != null) {
				List<DateRange> dateRangeList = dateRangeFilter.getDateRangeList().getDateRange();
				for (DateRange dateRange : dateRangeList) {
					dateBegin = dateRange.getDateRangeBegin();
					dateEnd = dateRange.getDateRangeEnd();

					try {
						if (!TextUtils.isEmpty(dateBegin) && !TextUtils.isEmpty(dateEnd)) {
							if (Character.isLetter(dateBegin.charAt(dateBegin.length() - 1))) {
								dateBegin = dateBegin.substring(0, dateBegin.length() - 1);
							}
							Date startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateBegin);
							Calendar startDateCal = Calendar.getInstance();
							startDateCal.setTime(startDate);
							// Taking openingDate's year makes the range repeat yearly, whatever
							// year the stored strings carry.
							startDateCal.set(Calendar.YEAR, openingDate.get(Calendar.YEAR));

							if (Character.isLetter(dateEnd.charAt(dateEnd.length() - 1))) {
								dateEnd = dateEnd.substring(0, dateEnd.length() - 1);
							}
							Date endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateEnd);
							Calendar endDateCal = Calendar.getInstance();
							endDateCal.setTime(endDate);
							endDateCal.set(Calendar.YEAR, openingDate.get(Calendar.YEAR));
							endDateCal.set(HOUR_OF_DAY, 23);
							endDateCal.set(MINUTE, 59);
							endDateCal.set(SECOND, 59);
							// Example: a range from a late-year day to an early-year day ends
							// before it starts once both take the same year. If openingDate is
							// past the end, the end moves into the next year. Otherwise the start
							// moves back a year, so both halves of the range are covered.
							if (endDateCal.before(startDateCal)) {
								if (openingDate.after(endDateCal)) {
									endDateCal.add(Calendar.YEAR, 1);
								} else {
									startDateCal.add(Calendar.YEAR, -1);
								}
							}
							long startTime = startDateCal.getTimeInMillis();
							long endTime = endDateCal.getTimeInMillis();
							// openingDate carries its time of day, so on the start day it counts
							// as inside once midnight has passed, and on the end day until
							// 23:59:59.
							if (startTime <= openingDate.getTimeInMillis() && endTime >= openingDate.getTimeInMillis()) {
								return true;
							}

						}

					} catch (ParseException pe) {
						Logger.e(pe, "Parsing store timing failed");
						return false;

					}
				}
			}
		}

		return false;
	}

	/**
	 * @param date
	 *            date string in yyyy-MM-dd format
	 * @return formatted date string.
	 */
	public static String formatDate(String date, String dateType) {
		// A null or empty input is returned unchanged.
		if (date == null || date.isEmpty())
			return date;

		Locale locale = Locale.getDefault();
		String languageCode = "", regionCode = "";
		String dateFormat = null;
		// When a language code is configured, the locale pairs it with the region code if that is
		// non-empty, otherwise with the country code, and a configured output pattern is read.
		// Without a language code the default locale and the fallback pattern are used.
		if (AppConfigManager.getInstance().getLanguageCode() != null) {
			languageCode = AppConfigManager.getInstance().getLanguageCode();
			regionCode = AppConfigManager.getInstance().getCountryCode();
			dateFormat = AppConfigManager.getInstance().getDateFormat();
			if (!TextUtils.isEmpty(AppConfigManager.getInstance().getRegionCode())) {
				regionCode = AppConfigManager.getInstance().getRegionCode();
			}
			locale = new Locale(languageCode, regionCode);
		}
		// One trailing letter is dropped before parsing with yyyy-MM-dd.
		if (Character.isLetter(date.charAt(date.length() - 1))) {
			date = date.substring(0, date.length() - 1);
		}
		try {
			// For the Arabic language code, parsing and the configured output pattern use English
			// with the same region instead.
			if ("ar".equalsIgnoreCase(languageCode)) {
				locale = new Locale("en", regionCode);
			}

			SimpleDateFormat currDatePattern = new SimpleDateFormat("yyyy-MM-dd", locale);

			Date currDate = currDatePattern.parse(date);
			if (null != currDate) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(currDate);
				if (!TextUtils.isEmpty(dateType)) {
					// A dateType of "B", in any case, adds 543 to the year before formatting, so a
					// parsed year 2000 prints as 2543.
					if ("B".equalsIgnoreCase(dateType)) {
						calendar.set(YEAR, calendar.get(YEAR) + 543);
					}
				}

				java.text.DateFormat formatter;
				// A missing pattern, or one SimpleDateFormat rejects, falls back to "d MMM, yyyy"
				// in the default locale: unpadded day, abbreviated month, a comma, and a
				// four-digit year.
				if (TextUtils.isEmpty(dateFormat) || !isValidDatePattern(dateFormat)) {
					formatter = new SimpleDateFormat("d MMM, yyyy");
				} else {
					formatter = new SimpleDateFormat(dateFormat, locale);
				}
				return formatter.format(calendar.getTime());

			}
		} catch (ParseException e) {
			Logger.w(e, "Error occurred while formatting date");
		}
		// On a parse failure the input comes back with its trailing letter already removed.
		return date;
	}

	/**
	 * method to check if the String passed (datePattern) is a valid date pattern or not
	 * 
	 * @param datePattern
	 * @return true if the string is a valid date pattern. False on catching a IllegalArgumentException.
	 */
	private static boolean isValidDatePattern(String datePattern) {
		boolean isValid = false;
		try {
			new SimpleDateFormat(datePattern);
			isValid = true;
		} catch (IllegalArgumentException e) {
			isValid = false;
		}
		return isValid;
	}

	/**
	 * Formats a timestamp as a time of day following the device's 24-hour setting. A timestamp of
	 * zero or less gives "". The locale is built from AppConfigManager the same way as in
	 * formatDate.
	 */
	public static String formatTime(long timestamp, Context context) {
		String formattedTime = "";

		if (timestamp > 0) {
			Locale locale = Locale.getDefault();
			String lan = "";
			String req = "";
			if (AppConfigManager.getInstance().getLanguageCode() != null) {
				lan = AppConfigManager.getInstance().getLanguageCode();
				req = AppConfigManager.getInstance().getCountryCode();
				if (!TextUtils.isEmpty(AppConfigManager.getInstance().getRegionCode())) {
					req = AppConfigManager.getInstance().getRegionCode();
				}
				locale = new Locale(lan, req);
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(timestamp);

			// For Arabic, the hour and minute are printed with an English locale. On a 12-hour
			// device the uppercase AM/PM marker from the Arabic locale is appended with no space.
			if ("ar".equalsIgnoreCase(lan)) {
				if (!DateFormat.is24HourFormat(context)) {
					Locale EN = new Locale("en", req);
					formattedTime = String.format(EN, "%1$tl:%1$tM", calendar);
					Locale AR = new Locale(lan, req);
					formattedTime += String.format(AR, "%1$Tp", calendar);
				} else {
					Locale EN = new Locale("en", req);
					formattedTime = String.format(EN, TIME_PATTERN, calendar);
				}

			} else {
				String pattern = TIME_PATTERN;
				// On a 12-hour device 14:05 prints as "2:05 PM" in an English locale, since %tl is
				// the unpadded 1–12 hour. A 24-hour device uses TIME_PATTERN and prints "14:05".
				if (!DateFormat.is24HourFormat(context)) {
					pattern = "%1$tl:%1$tM %1$Tp";
				}
				formattedTime = String.format(locale, pattern, calendar);

			}

		}

		return formattedTime;
	}

	/**
	 * Parses with the given pattern in the default locale and time zone. A ParseException reaches
	 * the caller.
	 */
	public static Calendar getCalendarInstance(final String dateString, String dateFormat) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		Date date = sdf.parse(dateString);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date.getTime());
		return calendar;
	}

	/**
	 * Method to get the customer's opening and closing time for the current day.
	 *
	 * @param storeRef  store reference
	 * @param timingsContext context for obtaining localized day names
	 * @return object containing current status, opening and closing timings.
	 */
	public static StoreDayInfo getCustomerDayInfo(StoreRef storeRef, Context timingsContext) {
        ArrayList<StoreTimeInfoList> weekTimeInfo = storeRef.getCustomerTimeInfoList();
        ArrayList<StoreTimeInfo> weekDateInfo = storeRef.getCustomerCloseDateInfoList();
        ArrayList<StoreTimeInfo> dateInfo = storeRef.getCustomerDateInfoList();
        String openingMessage = storeRef.getCustomerOpeningMessage();

        Calendar todayCalendar = Calendar.getInstance();
		// Anything other than seven weekly lists skips straight to the message fallback at the
		// end.
		if (weekTimeInfo != null && weekTimeInfo.size() == 7) {
			// check if opening date info is there
			StoreTimeInfo openingDateInfo = getStoreTimeInfoForDay(todayCalendar, weekTimeInfo, weekDateInfo, dateInfo);
			// No usable slot today, or a slot missing a time, leads to the forward scan starting
			// tomorrow.
			if (openingDateInfo != null && !TextUtils.isEmpty(openingDateInfo.getOpenTime()) && !TextUtils.isEmpty(openingDateInfo.getCloseTime())) {
				int day = todayCalendar.get(Calendar.DAY_OF_WEEK);
				String[] openingHours = openingDateInfo.getOpenTime().split(":");
				String[] closingHours = openingDateInfo.getCloseTime().split(":");

				Calendar openingTimeCal = Calendar.getInstance();
				try {
					openingTimeCal.set(HOUR_OF_DAY, Integer.parseInt(openingHours[0]));
					openingTimeCal.set(MINUTE, Integer.parseInt(openingHours[1]));
				} catch (NumberFormatException e) {
					Logger.e(e);
				}

				long openingTime = openingTimeCal.getTimeInMillis();

				// Closing time may fall on the following day.
				Calendar closingTimeCal = Calendar.getInstance();
				try {
					closingTimeCal.set(HOUR_OF_DAY, Integer.parseInt(closingHours[0]));
					closingTimeCal.set(MINUTE, Integer.parseInt(closingHours[1]));
				} catch (NumberFormatException e) {
					Logger.e(e);
				}

				long closingTime = closingTimeCal.getTimeInMillis();
				long currentTime = todayCalendar.getTimeInMillis();

				// Example with a 22:00–02:00 slot. At 01:00, now moves to 01:00 tomorrow, which
				// lies between 22:00 today and 02:00 tomorrow, so the store reads as open. At
				// 23:00 there is no shift, and the store is open. At 03:00 there is no shift, and
				// since 03:00 is before 22:00 the store opens later today.
				if (closingTime < openingTime) {
					try {
						closingTimeCal.set(DAY_OF_MONTH, closingTimeCal.get(DAY_OF_MONTH) + 1);
						if (currentTime < openingTime && currentTime < closingTime) {
							// Now moves a day only when it is before both the opening and the
							// unshifted closing time on today's date, meaning it is in the early
							// hours of a slot that started the previous evening.
							todayCalendar.set(DAY_OF_MONTH, todayCalendar.get(DAY_OF_MONTH) + 1);
						}
					} catch (NumberFormatException e) {
						Logger.e(e);
					}
				}

				closingTime = closingTimeCal.getTimeInMillis();
				currentTime = todayCalendar.getTimeInMillis();

				// Example with a 09:00–17:00 slot. At 12:00 the store is open and labelled with
				// today's weekday name. At 08:00 it is closed and labelled with the today string.
				// At 18:00 the forward scan decides.
				if (currentTime >= openingTime && currentTime < closingTime) {
					return new StoreDayInfo(true, closingTime, openingTime, "" + getDayText(day, timingsContext), "");
				} else if (currentTime <= openingTime) {
					return new StoreDayInfo(false, closingTime, openingTime, timingsContext.getString(R.string.today), "");
				} else if (currentTime >= closingTime) {
					return getNextOpeningInfo(timingsContext, weekTimeInfo, weekDateInfo, dateInfo, openingMessage);
				}
			} else {
				return getNextOpeningInfo(timingsContext, weekTimeInfo, weekDateInfo, dateInfo, openingMessage);

			}
		}

		if (!TextUtils.isEmpty(openingMessage)) {
			return new StoreDayInfo(false, 0, 0, null, openingMessage);
		} else {
			return new StoreDayInfo(false, 0, 0, null, "");
		}
	}

	/**
	 * Maps Calendar.SUNDAY through Calendar.SATURDAY (1 to 7) to the localized day strings. Any
	 * other value, including 0 from parseIntOrZero, returns null.
	 */
	public static String getDayText(int day, Context context) {
		String dayText = null;
		switch (day) {
		case Calendar.SUNDAY:
			dayText = context.getString(R.string.sunday);
			break;
		case Calendar.MONDAY:
			dayText = context.getString(R.string.monday);
			break;
		case Calendar.TUESDAY:
			dayText = context.getString(R.string.tuesday);
			break;
		case Calendar.WEDNESDAY:
			dayText = context.getString(R.string.wednesday);
			break;
		case Calendar.THURSDAY:
			dayText = context.getString(R.string.thursday);
			break;
		case Calendar.FRIDAY:
			dayText = context.getString(R.string.friday);
			break;
		case Calendar.SATURDAY:
			dayText = context.getString(R.string.saturday);
			break;
		}

		return dayText;
	}

	/**
	 * Builds "Call us " followed by one phrase per opening-hours group that has a week-day filter
	 * list, with the phrases joined by " or ". It ends with a fixed suffix containing an HTML font
	 * tag. Groups with no usable day text or no hours add nothing. For days 2 to 6 and ranges
	 * 09:00–12:00 and 13:00–17:00 on a 24-hour device, the phrase is the day 2 text, a dash, the
	 * day 6 text, " from ", then "09:00 - 12:00,\n13:00 - 17:00".
	 */
	public static String getCustomerOpeningMessage(StoreRef storeRef, Context context) {

		List<OpeningHours> openingHoursList = storeRef.getOpeningHourList();
		List<DateRangeFilterId> closedDayTimeInfo = storeRef.getCustomerDateRangeList();

		StringBuilder message = new StringBuilder("Call us ");
		if (openingHoursList != null && !openingHoursList.isEmpty()) {
			boolean isFirstTiming = true;
			for (int index = 0; index < openingHoursList.size(); index++) {
				// Each group gets its own hours text. isFirstTiming, declared outside the loop,
				// decides whether " or " goes in front.
				String fInput = "";
				StringBuilder openingHours = new StringBuilder(fInput);
				if (openingHoursList.get(index).getWeekDayFilterList() != null
						&& openingHoursList.get(index).getWeekDayFilterList().getWeekDayFilter() != null) {
					if (openingHoursList.get(index).getHourRangeFilterList() != null && openingHoursList.get(index).getHourRangeFilterList().getHourRangeFilter() != null
							&& !openingHoursList.get(index).getHourRangeFilterList().getHourRangeFilter().isEmpty()) {
						for (int hourIndex = 0; hourIndex < openingHoursList.get(index).getHourRangeFilterList().getHourRangeFilter().size(); hourIndex++) {
							HourRangeFilter hourRange = openingHoursList.get(index).getHourRangeFilterList().getHourRangeFilter().get(hourIndex);
							String opening = hourRange.getHourRangeBegin();
							String closing = openingHoursList.get(index).getHourRangeFilterList().getHourRangeFilter().get(hourIndex).getHourRangeEnd();
							String[] openingHoursStr = null;
							String[] closingHoursStr = null;
							if (!TextUtils.isEmpty(opening) && !TextUtils.isEmpty(closing)) {
								openingHoursStr = opening.split(":");
								closingHoursStr = closing.split(":");

								Calendar openingTimeCal = Calendar.getInstance();
								try {
									openingTimeCal.set(HOUR_OF_DAY, Integer.parseInt(openingHoursStr[0]));
									openingTimeCal.set(MINUTE, Integer.parseInt(openingHoursStr[1]));
								} catch (NumberFormatException e) {
									Logger.e(e);
								}

								// The millis place the hour and minute on today's date only so
								// formatTime can print them.
								long openingTime = openingTimeCal.getTimeInMillis();

								Calendar closingTimeCal = Calendar.getInstance();
								try {
									closingTimeCal.set(HOUR_OF_DAY, Integer.parseInt(closingHoursStr[0]));
									closingTimeCal.set(MINUTE, Integer.parseInt(closingHoursStr[1]));
								} catch (NumberFormatException e) {
									Logger.e(e);
								}

								long closingTime = closingTimeCal.getTimeInMillis();
								openingHours.append(formatTime(openingTime, context)).append(" - ").append(formatTime(closingTime, context))
										.append(",\n");
							}
						}
					}

					if (!TextUtils.isEmpty(openingHours.toString())) {
						// Cuts the trailing ",\n" (two characters) left by the last range.
						openingHours = new StringBuilder(openingHours.substring(0, openingHours.length() - 2));
					}

					// get the day text;
					if (!openingHoursList.get(index).getWeekDayFilterList().getWeekDayFilter().isEmpty()) {
						for (WeekDayFilter weekDay : openingHoursList.get(index).getWeekDayFilterList().getWeekDayFilter()) {
							// Each weekday filter becomes its own phrase, and every phrase reuses
							// the same hours text. When both ends give the same day text, or the
							// end is unknown, only the start day is printed.
							int weekDayFrom = parseIntOrZero(weekDay.getWeekDayFrom());
							int weekdayTo = parseIntOrZero(weekDay.getWeekDayTo());
							String toDayText = getDayText(weekDayFrom, context);
							String toCloseDateText = getDayText(weekdayTo, context);

							if (isFirstTiming) {
								if (!TextUtils.isEmpty(toDayText) && !TextUtils.isEmpty(openingHours.toString())) {

									if (!TextUtils.isEmpty(toCloseDateText) && !toDayText.equalsIgnoreCase(toCloseDateText)) {
										message.append(toDayText).append("-").append(toCloseDateText).append(" from ").append(openingHours);
										isFirstTiming = false;
									} else {
										message.append(toDayText).append(" from ").append(openingHours);
										isFirstTiming = false;
									}
								}
							} else {
								if (!TextUtils.isEmpty(toDayText) && !TextUtils.isEmpty(openingHours.toString())) {
									if (!TextUtils.isEmpty(toCloseDateText) && !toDayText.equalsIgnoreCase(toCloseDateText)) {
										message.append(" or ").append(toDayText).append("-").append(toCloseDateText).append(" ").append("from ")
												.append(openingHours);
									} else {

										message.append(" or ").append(toDayText).append(" from ").append(openingHours);
									}

								}
							}
						}
					} else {
						// With an empty weekday filter list, the group reads as Monday to Sunday
						// only when the customer closure list is non-null and empty. Otherwise the
						// day text stays null and nothing is appended.
						int weekdayTo = 0;
						int weekDayFrom = 0;
						String toDayText = null;
						String toCloseDateText = null;
						if (closedDayTimeInfo != null && closedDayTimeInfo.isEmpty()) {
							weekDayFrom = Calendar.MONDAY;
							weekdayTo = Calendar.SUNDAY;
							toDayText = getDayText(weekDayFrom, context);
							toCloseDateText = getDayText(weekdayTo, context);

						}

						if (isFirstTiming) {
							if (!TextUtils.isEmpty(toDayText) && !TextUtils.isEmpty(openingHours.toString())) {
								if (!TextUtils.isEmpty(toCloseDateText) && !toDayText.equalsIgnoreCase(toCloseDateText)) {
									message.append(toDayText).append("-").append(toCloseDateText).append(" from ").append(openingHours);
									isFirstTiming = false;

								} else {
									message.append(toDayText).append(" from ").append(openingHours);
									isFirstTiming = false;

								}
							}
						} else {
							if (!TextUtils.isEmpty(toDayText) && !TextUtils.isEmpty(openingHours.toString())) {
								if (!TextUtils.isEmpty(toCloseDateText)) {

									message.append(" or ").append(toDayText).append("-").append(toCloseDateText).append(" from ").append(openingHours);
								} else {

									message.append(" or ").append(toDayText).append(" from ").append(openingHours);

								}
							}
						}

					}

				}

			}

		}

		// The suffix is appended even when no hours were found, leaving "Call us " straight before
		// it.
		message.append(" at <font color='#407AB1'>90000-0123.</font>");
		return message.toString();
	}

	/**
	 * Timestamps below 1 give "". Date and time are formatted in UTC with Locale.US as "dd/MM/yyyy
	 * hh:mm", with two spaces, followed by a space and the AM/PM marker from the default locale,
	 * also in UTC. 13:00 UTC shows "01:00" followed by the PM marker.
	 */
	public static String getFormattedDateAndTimeIn12HrWithOutDash(long timestamp) {
		if (timestamp < 1) {
			return "";
		}

		String formattedDateString;
		Date date = new Date(timestamp);
		java.text.DateFormat df = new SimpleDateFormat("aa", Locale.getDefault());
		df.setTimeZone(TimeZone.getTimeZone("UTC"));

		java.text.DateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy  hh:mm", Locale.US);
		dfDate.setTimeZone(TimeZone.getTimeZone("UTC"));
		formattedDateString = dfDate.format(date) + " " + df.format(date);

		return formattedDateString;
	}

	/**
	 * Same output as the method above, except for a single space between the date and the time.
	 */
	public static String getDateAndTimeIn12HrMDYHMFormat(long timestamp) {
		if (timestamp < 1) {
			return "";
		}

		String formattedDateString;
		Date date = new Date(timestamp);
		java.text.DateFormat df = new SimpleDateFormat("aa", Locale.getDefault());
		df.setTimeZone(TimeZone.getTimeZone("UTC"));

		java.text.DateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy hh:mm", Locale.US);
		dfDate.setTimeZone(TimeZone.getTimeZone("UTC"));
		formattedDateString = dfDate.format(date) + " " + df.format(date);

		return formattedDateString;
	}

	/**
	 * Uses the device time zone. When UiUtil.isLanguageRTLSupported() is true, the output is a
	 * 12-hour time with no AM/PM marker followed by " - " and the date. Otherwise it is the date
	 * followed by a 24-hour time.
	 */
	public static String getFormattedDateAndTime(long timestamp) {
		if (timestamp < 1) {
			return "";
		}
		Date date = new Date(timestamp);

		if (UiUtil.isLanguageRTLSupported()) {
			return new SimpleDateFormat("hh:mm - dd/MM/yyyy", Locale.US).format(date);
		}
		return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(date);
	}

	/**
	 * Timestamps below 1 give "". Otherwise the result is the day, month and four-digit year in
	 * the device time zone.
	 */
	public static String getFormattedDate(long timestamp) {
		if (timestamp < 1) {
			return "";
		}
		Date date = new Date(timestamp);
		return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
	}

	/**
	 * The pattern is applied with a locale built from the language code alone, and the time of day
	 * stays at the current time.
	 */
	public static String getFormattedDate(int day, int month, int year, String languageCode, String dateFormat) {

		SimpleDateFormat sdf1 = new SimpleDateFormat(dateFormat, new Locale(languageCode));

		Calendar cal = Calendar.getInstance();
		cal.set(day, month, year);

		return sdf1.format(cal.getTime());
	}

	/**
	 * Same UTC formatting as the methods above, with " - " between the date and the 12-hour time.
	 */
	public static String getFormattedDateAndTimeIn12HourFormat(long timestamp) {
		if (timestamp < 1) {
			return "";
		}

		String formattedDateString;
		Date date = new Date(timestamp);
		java.text.DateFormat df = new SimpleDateFormat("aa", Locale.getDefault());
		df.setTimeZone(TimeZone.getTimeZone("UTC"));

		java.text.DateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy - hh:mm", Locale.US);
		dfDate.setTimeZone(TimeZone.getTimeZone("UTC"));
		formattedDateString = dfDate.format(date) + " " + df.format(date);

		return formattedDateString;
	}

	/*
	 * returns the parsed date in milliseconds, or 0 if it could not be parsed
	 */
	public static long getMillisFromDate(String dateStr, String dateFormat) {
		Date date = ExpiryPoints.parseDate(dateStr, dateFormat);
		if (date != null) {
			return date.getTime();
		}
		return 0;
	}

	/**
	 * Parses dateString with the original pattern and reprints it with the required one, both in
	 * Locale.US. For example, "yyyyMMdd" input can be reprinted as "dd/MM/yyyy". A ParseException
	 * reaches the caller.
	 */
	public static String getRequiredFormattedDate(String dateString, String originalFormattedDate, String requiredFormateddate) throws ParseException {

		SimpleDateFormat requiredFromater, originalFormater = null;
		Locale currentLocale;
		currentLocale = Locale.US;
		requiredFromater = new SimpleDateFormat(requiredFormateddate, currentLocale);
		originalFormater = new SimpleDateFormat(originalFormattedDate, currentLocale);

		return requiredFromater.format(originalFormater.parse(dateString));

	}

	/**
	 * The parsed date is midnight in the default zone, and it is compared with the current
	 * instant. Today's own date therefore counts as before the current date whenever the call
	 * happens after midnight.
	 */
	public static boolean isGivenDateBeforeCurrentDate(String currentDate) throws ParseException {
		Calendar c = Calendar.getInstance();
		Date todaysDate = c.getTime();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		Date curentDate = simpleDateFormat.parse(currentDate);

		if (curentDate.before(todaysDate)) {
			return true;
		}
		return false;

	}

}
