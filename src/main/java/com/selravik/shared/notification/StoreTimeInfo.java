/*
 * Serializable holder for a store's opening and closing time strings, keyed either by a day number
 * or by a DateRangeFilter. Each constructor fills only one of the two keys and leaves the other at
 * its default: day stays 0 and the filter stays null.
 */
package com.selravik.shared.notification;

import com.selravik.shared.store.model.DateRangeFilter;

import java.io.Serializable;

public class StoreTimeInfo implements Serializable {
    private String openTime;
    private String closeTime;
    /**
     * Starts at 0, which is what getDay returns for instances built from a DateRangeFilter.
     */
    private Integer day = 0 ;
    private DateRangeFilter dateRangeFilter;
    public StoreTimeInfo(int day, String openTime, String closeTime) {
        this.day = day;
        this.openTime = openTime;
        this.closeTime = closeTime;
    }

    /**
     * Leaves both time strings null and day at 0.
     */
    public StoreTimeInfo(DateRangeFilter dateRangeFilter) {
        this.dateRangeFilter = dateRangeFilter;
    }

    public StoreTimeInfo(DateRangeFilter dateRangeFilter, String openTime, String closeTime) {
        this.dateRangeFilter = dateRangeFilter;
        this.openTime = openTime;
        this.closeTime = closeTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public DateRangeFilter getDateRangeFilter() {
        return dateRangeFilter;
    }

    public int getDay() {
        return day;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setDateRangeFilter(DateRangeFilter dateRangeFilter) {
        this.dateRangeFilter = dateRangeFilter;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }
    /**
     * Fixed value so serialized instances stay readable as long as this number is kept unchanged.
     */
    private static final long	serialVersionUID	= 6278181783799746635L;
}
