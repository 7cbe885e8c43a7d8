/*
 * Gathers static helpers used across the app: conversion of phone numbers between a local form and
 * a server form, lenient number parsing that falls back to zero, SHA-512 hashing into uppercase
 * hex, pixel-to-dp conversion, store type checks, and product classification against buyable CnC
 * category lists. The phone and category helpers read their settings from
 * AppConfigManager.getInstance() on each call, so their results follow whatever that configuration
 * holds at that moment. isProductBuyableThroughCnCInCart builds on
 * getProductTypeForBuyableCnCCategory.
 */
package com.selravik.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;

import com.selravik.base.AppConfigManager;
import com.selravik.base.browse.model.CatalogElement;
import com.selravik.base.products.model.CatalogElementList;
import com.selravik.base.products.model.CatalogRef;
import com.selravik.base.products.model.CatalogRefList;
import com.selravik.base.products.model.DisplayPriceInfo;
import com.selravik.base.products.model.RetailItemCommunication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * This class is for Appalication Utilities application wise
 *
 *
 */
public class BaseAppUtil {

    /**
     * Store types counted as lockers; isLocker matches them exactly and case-sensitively through
     * List.contains.
     */
    private static final List<String> lockerTypes = new ArrayList<String>() {
        {
            add("SWIP_BOX");
            add("GEORGE");
        }
    };

    public static void setStatusBarColor(Window window, Boolean isSearchActivity, int
            statusBarColor) {
        // Intentionally does nothing.
    }

    /**
     * This method converts byte
     *
     * @param b bytes to be converted
     * @return converted string value from byte
     */
    private static String bytesToHex(byte[] b) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF turns a negative byte into 0-255 before formatting: byte -1
            // becomes 255, giving "FF", and byte 10 gives "A", which the next check pads to "0A".
            // The result always has two characters per byte.
            String hex = Integer.toHexString(b[i] & 0xFF).toUpperCase();
            if (hex.length() == 1) {
                result.append('0');
            }
            result.append(hex);
        }
        return result.toString();
    }

    /**
     * This method convert phone number to server format
     *
     * @param number phone number
     * @return
     */
    public static String convertNumberToServerFormat(String number) {
        // Rewrites only a number that AppConfigManager accepts as valid. It drops as many leading
        // characters as the prefix is long, without checking that they are the prefix, and puts
        // the ISD code in front. With a one-character prefix, "0123" becomes the ISD code followed
        // by "123". Any other input comes back unchanged.
        String serverFormatNo = number;
        if (AppConfigManager.getInstance().isValidPhoneNumber(number)) {
            serverFormatNo = AppConfigManager.getInstance().getIsdCode()
                    + number.substring(AppConfigManager.getInstance().getNumberPrefix().length());
        }
        return serverFormatNo;
    }

    /*
     * This method convert Server format to phone number
     * */
    public static String convertServerFormatNoToNumber(String serverFormatNo) {
        // Reverses convertNumberToServerFormat by replacing the first match of the ISD code with
        // the local prefix. The result is kept only if it validates; otherwise the input,
        // including an empty or null one, is returned as is.
        if (!TextUtils.isEmpty(serverFormatNo)) {
            String number;
            // The plus is looked for anywhere in the string, not just at its start. In the pattern
            // it is escaped so it matches a literal plus, and the ISD code itself is treated as a
            // regular expression.
            if (serverFormatNo.contains("+")) {
                number = serverFormatNo.replaceFirst("\\+" + AppConfigManager.getInstance().getIsdCode(),
                        AppConfigManager.getInstance().getNumberPrefix());
            } else {
                number = serverFormatNo.replaceFirst(AppConfigManager.getInstance().getIsdCode(),
                        AppConfigManager.getInstance().getNumberPrefix());
            }
            if (AppConfigManager.getInstance().isValidPhoneNumber(number)) {
                return number;
            }
        }
        return serverFormatNo;
    }

    /**
     * This method convert String to Int
     *
     * @param val String value to be converted
     * @return int converted value of string
     */
    public static int convertStringToInt(String val) {
        // Parses as a double and truncates toward zero, so "12.9" gives 12 and "-3.7" gives -3.
        // Values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE. Null, empty or
        // unparsable text gives 0.
        if (TextUtils.isEmpty(val)) {
            return 0;
        } else {
            try {
                return (int) Double.parseDouble(val);
            } catch (NumberFormatException e) {
                Logger.e(e);
                return 0;
            }
        }
    }

    /**
     * This method is to create Hash 512 String
     *
     * @param srcString : String to hash encode
     * @return
     */
    public static String createHash512(String srcString) {
        // Hashes the UTF-8 bytes of the input and returns 128 uppercase hex characters, two for
        // each of the 64 digest bytes. The input must not be null because getBytes is called on it
        // directly. Null is returned only when SHA-512 is unavailable.
        String encodedString = "";
        try {
            MessageDigest mDigest = MessageDigest.getInstance("SHA-512");
            mDigest.update(srcString.getBytes(StandardCharsets.UTF_8));
            byte[] digest = mDigest.digest();
            encodedString = bytesToHex(digest);
        } catch (NoSuchAlgorithmException e) {
            Logger.e(e);
            return null;
        }
        return encodedString;
    }

    /**
     * This method determines if product is food or non food
     *
     * @param retailItemCommunication product details
     * @return product type
     */
    public static DisplayPriceInfo.PRODUCT_TYPE getProductTypeForBuyableCnCCategory(RetailItemCommunication
                                                                                            retailItemCommunication) {
        // Returns FOOD_ITEM or NON_FOOD_ITEM for the first catalog element whose ID appears in the
        // matching config list. That element must sit in a catalog ref whose catalog ID equals
        // "products", ignoring case. For each element the food list is checked before the non-food
        // list, so an ID in both counts as food. Every other path ends in OTHER: null parts, an
        // empty ref list, no match, or an exception caught below.
        if (null != retailItemCommunication) {
            CatalogRefList catalogRefList = retailItemCommunication.getCatalogRefList();
            if (null != catalogRefList) {
                List<CatalogRef> catalogRefs = catalogRefList.getCatalogRef();
                if (null != catalogRefs) {
                    try {
                        if (!catalogRefs.isEmpty()) {
                            for (CatalogRef catalogRef : catalogRefs) {
                                if (null != catalogRef.getCatalog() && (null != catalogRef.getCatalog().getCatalogID()
                                        && catalogRef.getCatalog().getCatalogID().equalsIgnoreCase
                                        ("products"))) {
                                    CatalogElementList catalogElementList = catalogRef.getCatalogElementList();
                                    if (null != catalogElementList) {
                                        List<CatalogElement> catalogElement = catalogElementList.getCatalogElement();
                                        if (null != catalogElement && !catalogElement.isEmpty()) {
                                            for (CatalogElement categoryList : catalogElement) {
                                                if (!TextUtils.isEmpty(categoryList.getID())) {
                                                    if (null != AppConfigManager.getInstance()
                                                            .getFoodItemsBuyableCnCCategory()
                                                            && !AppConfigManager.getInstance()
                                                            .getFoodItemsBuyableCnCCategory()
                                                            .isEmpty()) {
                                                        // The list is split on commas only, with no
                                                        // trimming, so a config value "A, B" yields " B"
                                                        // with a leading space, which does not match an ID
                                                        // "B".
                                                        String categoryArray[] = AppConfigManager.getInstance()
                                                                .getFoodItemsBuyableCnCCategory().split(",");
                                                        for (String category : categoryArray) {
                                                            if (category.equalsIgnoreCase(categoryList.getID())) {
                                                                return DisplayPriceInfo.PRODUCT_TYPE.FOOD_ITEM;
                                                            }
                                                        }
                                                    }
                                                    if (null != AppConfigManager.getInstance()
                                                            .getNonFoodItemsBuyableCnCCategory()
                                                            && !AppConfigManager.getInstance()
                                                            .getNonFoodItemsBuyableCnCCategory()
                                                            .isEmpty()) {
                                                        String categoryArray[] = AppConfigManager.getInstance()
                                                                .getNonFoodItemsBuyableCnCCategory()
                                                                .split(",");
                                                        for (String category : categoryArray) {
                                                            if (category.equalsIgnoreCase(categoryList.getID())) {
                                                                return DisplayPriceInfo.PRODUCT_TYPE.NON_FOOD_ITEM;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            return DisplayPriceInfo.PRODUCT_TYPE.OTHER;
                        }
                    } catch (Exception e) {
                        Logger.e(e, "Checking food type failed");
                    }
                } else {
                    return DisplayPriceInfo.PRODUCT_TYPE.OTHER;
                }
            } else {
                return DisplayPriceInfo.PRODUCT_TYPE.OTHER;
            }
        }
        return DisplayPriceInfo.PRODUCT_TYPE.OTHER;
    }

    /**
     * This method checks whether product is an in cart product or not
     *
     * @param retailItemCommunication
     * @return true or false
     */
    public static boolean isProductBuyableThroughCnCInCart(RetailItemCommunication
                                                                   retailItemCommunication) {
        if (null != retailItemCommunication) {
            // True when the product is FOOD_ITEM or NON_FOOD_ITEM. If the first call does not
            // return food, the classification runs a second time for the non-food comparison.
            if (getProductTypeForBuyableCnCCategory(retailItemCommunication) ==
                    DisplayPriceInfo.PRODUCT_TYPE.FOOD_ITEM || (getProductTypeForBuyableCnCCategory
                    (retailItemCommunication) ==
                    DisplayPriceInfo.PRODUCT_TYPE.NON_FOOD_ITEM)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method converts strng to double
     *
     * @param val value to be converted
     * @return parsed double value
     */
    public static double parseDoubleStringToDouble(String val) {
        // Null, empty or unparsable text gives 0.0. Double.parseDouble trims surrounding
        // whitespace and accepts forms such as "1e3" (1000.0) and "NaN".
        if (TextUtils.isEmpty(val)) {
            return 0;
        } else {
            try {
                return Double.parseDouble(val);
            } catch (NumberFormatException e) {
                Logger.e(e);
                return 0;
            }
        }
    }

    /**
     * This method converts String to float format
     *
     * @param val value to be converted
     * @return parsed int value
     */
    public static int parseFloatStringToInt(String val) {
        if (TextUtils.isEmpty(val)) {
            return 0;
        } else {
            try {
                // Parses at float precision and then truncates toward zero, so "7.99" gives 7.
                // Large values lose digits first, since a float holds about seven significant
                // digits: "16777217" parses to 16777216.
                return (int) Float.parseFloat(val);
            } catch (NumberFormatException e) {
                Logger.e(e);
                return 0;
            }
        }
    }

    /**
     * This method converts pixel to Dp
     *
     * @param pixels pixel value
     * @param ctx    context
     * @return
     */
    public static float convertPixelsToDp(int pixels, Context ctx) {
        // Divides by the density scale, which is densityDpi over the default of 160. On a 480 dpi
        // screen the scale is 3, so 90 pixels give 30 dp.
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        int dpi = displayMetrics.densityDpi;
        return pixels / ((float) dpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static boolean isLocker(String storeType) {
        // The empty check makes null return false before contains is reached.
        return !TextUtils.isEmpty(storeType) && lockerTypes.contains(storeType);
    }

    public static boolean isOCP(String storeType) {
        // Unlike isLocker, this comparison ignores case, so "ocp" also counts.
        return !TextUtils.isEmpty(storeType) && "OCP".equalsIgnoreCase(storeType);
    }
}
