/*
 * Holds search-related ids, tag and mode strings, and a recently-searched count read from app
 * config when the class is first initialised.
 */
package com.selravik.tortalio.ksa.utils;

import com.selravik.base.AppConfigManager;

public class SearchConstants {
    /**
     * The id base comes from the clock at class load, so the ids change between runs but keep
     * fixed gaps: SECOND_ID is BASE_ID + 100, THIRD_ID adds 500, FOURTH_ID adds 500 more.
     */
    private static final int BASE_ID = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
    private static final int SECOND_ID = BASE_ID + 100;
    public static final int THIRD_ID = SECOND_ID + 500;
    public static final int FOURTH_ID = THIRD_ID + 500;
    /**
     * Read once during static initialisation, so later config changes are not seen.
     */
    public static final int recentlySearchedCount = AppConfigManager.getInstance().getRecentlySearchedCount();
    public static String FILTER_TAG = "Filter";
    public static String RANGE_MODE = "RANGE";
    public static String SINGLE_MODE = "SINGLE";
    public static String MULTI_MODE = "MULTI";
    public static String TRUE_VALUE = "true";
}
