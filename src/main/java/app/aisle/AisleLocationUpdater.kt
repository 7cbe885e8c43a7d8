/*
 * Fills in a retail item's aisle and location from the recommended sales location of its first
 * stock availability entry. It only acts when all of these hold: the item is not of type SPR in
 * any letter case, the sales method code is exactly AISLE_AND_BIN, and the recommended location is
 * non-empty. It then sets the department to Self-Service, clears aisle and location, and splits
 * the location string according to its length.
 */
package app.aisle

import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.StockAvailability
import logging.Logger

/**
 * Holds no state; the entry point changes the passed item in place and returns nothing.
 */
object AisleLocationUpdater {
    @JvmStatic
    fun updateAisleLocation(retailItemCommunication: RetailItemCommunication?) {
        // A null item, or one whose type equals SPR ignoring case, is left untouched.
        if (retailItemCommunication != null && !retailItemCommunication.itemType.equals("SPR", ignoreCase = true)) {
            if (retailItemCommunication.getStockAvailability() != null) {
                val stockAvailabilityList: List<StockAvailability>? = retailItemCommunication.getStockAvailability().getStockAvailability()
                if (stockAvailabilityList != null && stockAvailabilityList.isNotEmpty()) {
                    // Only index 0 is read; any further availability entries are ignored.
                    val stockAvailability: StockAvailability? =
                        retailItemCommunication.getStockAvailability().getStockAvailability().get(0)
                    if ((stockAvailability != null)) {
                        if ((stockAvailability.getRetailItemAvailability() != null)) {
                            if (stockAvailability.getRetailItemAvailability().getSalesMethodCode() != null) {
                                // The comparison is case-sensitive, so aisle_and_bin does not
                                // match.
                                if (stockAvailability.getRetailItemAvailability()
                                        .getSalesMethodCode() == "AISLE_AND_BIN"
                                ) {
                                    if (!stockAvailability.getRetailItemAvailability()
                                            .getRecommendedSalesLocation().isNullOrEmpty()
                                    ) {
                                        // The department is set before parsing, so it stays
                                        // Self-Service even when the location has an unsupported
                                        // length or fails to parse.
                                        retailItemCommunication.storeDepartmentName = "Self-Service"
                                        val recommendedSalesLocation: String? =
                                            stockAvailability.getRetailItemAvailability()
                                                .getRecommendedSalesLocation()
                                        // Clearing first drops any earlier values; aisle and
                                        // location stay empty unless one of the two formats below
                                        // matches.
                                        retailItemCommunication.aisle = ""
                                        retailItemCommunication.location = ""
                                        if (recommendedSalesLocation != null && recommendedSalesLocation.length > 0) {
                                            // toInt throws NumberFormatException for non-numeric
                                            // text such as AB3456; the catch logs it and leaves
                                            // aisle and location empty.
                                            try {
                                                // Six-digit location: first two digits are the aisle, next two the location
                                                if (recommendedSalesLocation.length == 6 && recommendedSalesLocation.toInt() >= 0) {
                                                    // For 123456 the aisle becomes 12 and the location
                                                    // 34, and the last two digits are not stored. A
                                                    // value such as -12345 fails the >= 0 test and sets
                                                    // nothing.
                                                    retailItemCommunication.aisle =
                                                        recommendedSalesLocation.substring(0, 2)
                                                    retailItemCommunication.location =
                                                        recommendedSalesLocation.substring(2, 4)
                                                }
                                                // Three-character location: two-digit aisle followed by a one-character location
                                                if (recommendedSalesLocation.length == 3) {
                                                    // Only the first two characters must be numeric, so
                                                    // 12A gives aisle 12 and location A.
                                                    if (recommendedSalesLocation.substring(0, 2)
                                                            .toInt() >= 0
                                                    ) {
                                                        retailItemCommunication.aisle =
                                                            recommendedSalesLocation.substring(0, 2)
                                                        retailItemCommunication.location =
                                                            recommendedSalesLocation.substring(2, 3)
                                                    }
                                                }
                                            } catch (e: NumberFormatException) {
                                                Logger.e(e)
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
