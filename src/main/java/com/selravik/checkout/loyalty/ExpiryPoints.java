/*
 * Pairs a points quantity with an expiry date string and orders entries by that date. compareTo
 * parses both dates with the yyyyMMdd pattern through parseDate, which maps any string it cannot
 * parse to the latest representable date, so such entries sort after all parseable ones.
 */
package com.selravik.checkout.loyalty;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExpiryPoints implements Serializable,Persistable,Comparable<ExpiryPoints> {

	private static final long serialVersionUID = -2134545303255836354L;

	@SerializedName("pointsQuantity")
	private int mPoints;

	@SerializedName("pointsExpiryDate")
	private String mPointsExpiry;

	public ExpiryPoints(int mPoints, String mPointsExpiry) {
		super();
		this.mPoints = mPoints;
		this.mPointsExpiry = mPointsExpiry;
	}

	@Override
	public int compareTo(ExpiryPoints _points) {
		String mPointsExpiry = getPointsExpiry();
		String sPointsExpiry = _points.getPointsExpiry();
		return parseDate(mPointsExpiry, "yyyyMMdd").compareTo(
				parseDate(sPointsExpiry, "yyyyMMdd"));
	}

	/**
	 * Builds a new formatter on each call from the default-locale date instance and applies the
	 * given pattern, so no formatter state is shared between calls.
	 */
	public static Date parseDate(String date, String pattern) {
		Date parsedDate = null;
		SimpleDateFormat mSimpleDateFormat = (SimpleDateFormat) DateFormat
				.getDateInstance();

		mSimpleDateFormat.applyPattern(pattern);
		try {
			parsedDate = mSimpleDateFormat.parse(date);
		} catch (ParseException e) {
			// unparseable dates are treated as expiring far in the future
			parsedDate = new Date(Long.MAX_VALUE);
		}
		return parsedDate;
	}

	@Override
	public String getId() {
		return LoyaltyCustomerProfile.class.getSimpleName();
	}

	public int getPoints() {
		return mPoints;
	}

	public String getPointsExpiry() {
		return mPointsExpiry;
	}

	public void setPoints(int points) {
		this.mPoints = points;
	}

	public void setPointsExpiry(String pointsExpiry) {
		this.mPointsExpiry = pointsExpiry;
	}
}
