package com.selravik.shared.util;

import android.text.TextUtils;

import com.selravik.base.AppConfigManager;
import com.selravik.base.browse.model.CatalogElement;
import com.selravik.base.products.model.CatalogElementList;
import com.selravik.base.products.model.CatalogRef;
import com.selravik.base.products.model.CatalogRefList;
import com.selravik.base.products.model.ComparableUnitPrice;
import com.selravik.base.products.model.DisplayPriceInfo;
import com.selravik.base.products.model.GPRCommSelectionCriteria;
import com.selravik.base.products.model.GPRCommSelectionCriteriaList;
import com.selravik.base.products.model.PriceGroup;
import com.selravik.base.products.model.RetailItemCommPrice;
import com.selravik.base.products.model.RetailItemCommunication;

import java.util.List;

import logging.Logger;

/**
 * This Class is used to find different product price from RetailItemCommunication object
 *
 */
public class ProductPriceHelper {

    /**
     * Config flags shared by every call. updateDisplayPriceInfo refreshes them before building any
     * price, and buildPriceSuffix and buildUnitPrice read them, so those helpers follow the last
     * refreshed config.
     */
    private static boolean metricUnits;
    private static boolean formerPriceCrossOutTro = true;
    private static boolean formerPriceCrossOutNlp = true;
    private static boolean detailedUnitPrice = true;
    private static boolean alwaysShowProductDisclaimer = true;
    private static boolean showNlpDateInterval;
    private static boolean showVatInformation;
    private static boolean showPerPiecePrice;


    /**
     * Only for the language code "ar", ignoring case, is the label translated; every other
     * language gets it back unchanged.
     */
    private static String localizeUnits(String strLable) {
        if (AppConfigManager.getInstance().getLanguageCode() != null && "ar".equalsIgnoreCase(AppConfigManager.getInstance().getLanguageCode())) {
            // Only the first matching branch applies, and String.replace swaps every occurrence in
            // the whole suffix. "meter" is tested before "m" because it contains "m", and any
            // label with an "l" anywhere takes this first branch.
            if (strLable.contains("l")) {
                strLable = strLable.replace("l", "لتر");
            } else if (strLable.contains("pack")) {
                strLable = strLable.replace("pack", "قطع");
            } else if (strLable.contains("meter")) {
                strLable = strLable.replace("meter", "متر");
            } else if (strLable.contains("m")) {
                strLable = strLable.replace("m", "م");
            }

        }
        return strLable;
    }

    /**
     * Method to find IKEA Family price from RetailItemCommunication
     *
     * @param retailItem
     * @return IKEA Family price
     */
    private static RetailItemCommPrice findIkeaFamilyPrice(RetailItemCommunication retailItem) {
        // Returns the first entry of type IKEAFamilySalesUnitPrice, ignoring case; null for a null
        // item or a missing or empty price list.
        if (retailItem != null && retailItem.getRetailItemCommPriceList() != null
                && retailItem.getRetailItemCommPriceList().getRetailItemCommPrice() != null
                && !retailItem.getRetailItemCommPriceList().getRetailItemCommPrice().isEmpty()) {
            List<RetailItemCommPrice> prices = retailItem.getRetailItemCommPriceList().getRetailItemCommPrice();
            for (RetailItemCommPrice item : prices) {
                if ("IKEAFamilySalesUnitPrice".equalsIgnoreCase(item.getRetailPriceType())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Method to find the new lower price from RetailItemCommunication
     *
     * @param retailItem
     * @return new lower price
     */
    private static RetailItemCommPrice findNewLowerPrice(RetailItemCommunication retailItem) {
        if (retailItem != null && retailItem.getRetailItemCommPriceList() != null
                && retailItem.getRetailItemCommPriceList().getRetailItemCommPrice() != null
                && !retailItem.getRetailItemCommPriceList().getRetailItemCommPrice().isEmpty()) {
            List<RetailItemCommPrice> prices = retailItem.getRetailItemCommPriceList().getRetailItemCommPrice();
            for (RetailItemCommPrice item : prices) {

                // Matched by reason code alone, so an entry of any price type qualifies.
                if ("NewLowerPrice".equalsIgnoreCase(item.getReasonCode())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Builds the text after the price, e.g. "/2 pack". Returns "" when neither metric nor imperial
     * unit text is set. The unit factor follows the metric setting and stays "" when that system
     * has none.
     */
    private static String buildPriceSuffix(RetailItemCommunication retailItem) {
        if (retailItem != null && ((retailItem.getPriceUnitTextMetric() != null && !retailItem.getPriceUnitTextMetric().isEmpty()) || retailItem.getPriceUnitTextImperial() != null
                && !retailItem.getPriceUnitTextImperial().isEmpty())) {

            String priceSuffix = "";

            if (metricUnits && retailItem.getItemPriceUnitFactorMetric() != null && !retailItem.getItemPriceUnitFactorMetric().isEmpty()) {
                priceSuffix = retailItem.getItemPriceUnitFactorMetric();
            }

            if (!metricUnits && retailItem.getItemPriceUnitFactorImperial() != null && !retailItem.getItemPriceUnitFactorImperial().isEmpty()) {
                priceSuffix = retailItem.getItemPriceUnitFactorImperial();
            }

            // With per-piece prices configured and no factor, a multipack gets no suffix.
            // Otherwise a trailing dot with only zeros after it is removed: "4.00" and "4." become
            // "4", while "4.50" is kept.
            if (retailItem.getUnitPriceGroupCode() != null && retailItem.getUnitPriceGroupCode().equalsIgnoreCase("MULTIPACK")) {

                // Multipack price case
                if (showPerPiecePrice && "".equals(priceSuffix)) {
                    return "";
                }
                String suffix = priceSuffix.replaceAll("\\.0*$", "");
                // Imperial text is used outside metric mode, or when the metric text is empty, and
                // only when it is non-empty; otherwise the metric text is used.
                if ((!metricUnits || TextUtils.isEmpty(retailItem.getPriceUnitTextMetric())) && retailItem.getPriceUnitTextImperial() != null && !retailItem.getPriceUnitTextImperial().isEmpty()) {
                    return "/" + suffix + " " + retailItem.getPriceUnitTextImperial();
                } else {
                    return "/" + suffix + " " + retailItem.getPriceUnitTextMetric();
                }
            } else if (retailItem.getUnitPriceGroupCode() != null && retailItem.getUnitPriceGroupCode().equalsIgnoreCase("AREA")) {
                // AREA always gets this fixed suffix, whatever the factor or unit text.
                return "/AREA";
            } else {
                // A fabric keeps its suffix even without a factor, so an empty factor and unit
                // text "m" give "/ m".
                if (retailItem.isFabric()) {
                    // suffix will display even if it is not per piece
                } else {
                    // without a unit factor no suffix is shown when per piece prices are configured
                    if (showPerPiecePrice && "".equals(priceSuffix)) {
                        return "";
                    }
                }
            }

            // Normal suffix price case
            if ((!metricUnits || TextUtils.isEmpty(retailItem.getPriceUnitTextMetric())) && retailItem.getPriceUnitTextImperial() != null && !retailItem.getPriceUnitTextImperial().isEmpty()) {
                return "/" + priceSuffix + " " + retailItem.getPriceUnitTextImperial();
            } else {
                return "/" + priceSuffix + " " + retailItem.getPriceUnitTextMetric();
            }
        } else {
            return "";
        }
    }

    /**
     * Method to find the regular price of the article
     *
     * @param retailItem
     * @return regular price
     */
    private static RetailItemCommPrice findRegularPrice(RetailItemCommunication retailItem) {
        // Null for a null item or a missing or empty price list.
        if (retailItem == null || retailItem.getRetailItemCommPriceList() == null
                || retailItem.getRetailItemCommPriceList().getRetailItemCommPrice() == null
                || retailItem.getRetailItemCommPriceList().getRetailItemCommPrice().isEmpty()) {
            return null;
        }
        List<RetailItemCommPrice> prices = retailItem.getRetailItemCommPriceList().getRetailItemCommPrice();
        for (RetailItemCommPrice item : prices) {
            // Regular entries carrying an offer reason code are skipped, so a time restricted, new
            // lower or temporary entry is never taken as the regular price. The first remaining
            // match wins.
            if ("RegularSalesUnitPrice".equalsIgnoreCase(item.getRetailPriceType()) && !"TimeRestrictedOffer".equalsIgnoreCase(item.getReasonCode())
                    && !"NewLowerPrice".equalsIgnoreCase(item.getReasonCode())
                    && !"Temporary".equalsIgnoreCase(item.getReasonCode())) {
                return item;
            }
        }
        return null;
    }

    private static RetailItemCommPrice findTimeRestrictedPrice(RetailItemCommunication retailItem) {

        if (retailItem == null || retailItem.getRetailItemCommPriceList() == null
                || retailItem.getRetailItemCommPriceList().getRetailItemCommPrice() == null
                || retailItem.getRetailItemCommPriceList().getRetailItemCommPrice().isEmpty()) {
            return null;
        }
        List<RetailItemCommPrice> prices = retailItem.getRetailItemCommPriceList().getRetailItemCommPrice();
        for (RetailItemCommPrice item : prices) {
            // Matched by reason code alone, whatever the price type.
            if ("TimeRestrictedOffer".equalsIgnoreCase(item.getReasonCode())) {
                return item;
            }

        }

        return null;
    }


    /**
     * Returns null for a null item, or for an AREA item whose branch below finds no usable unit
     * price. Otherwise it returns an info object, left with empty strings when there is nothing to
     * show. Once unitPriceCompObj is non-null, both of its unit price strings must be non-null.
     */
    private static UnitPriceInfo buildUnitPrice(RetailItemCommunication retailItem, ComparableUnitPrice unitPriceCompObj, float price) {
        if (retailItem == null) {
            return null;
        }
        UnitPriceInfo unitPriceInfo = new UnitPriceInfo();
        // Check PriceUnit is available or not
        if (((retailItem.getPriceUnitTextMetric() == null || retailItem.getPriceUnitTextMetric().isEmpty()) && (retailItem.getPriceUnitTextImperial() == null || retailItem
                .getPriceUnitTextImperial().isEmpty())) || unitPriceCompObj == null || (unitPriceCompObj.getUnitPriceImperial().isEmpty() && unitPriceCompObj
                .getUnitPriceMetric().isEmpty())) {
            // nothing to show, the unit price info stays empty
            return unitPriceInfo;
        }

        // Only AREA items with a factor above 1 use the factor: their unit price is price /
        // factor, e.g. 50 / 2.5 = 20, and the comparable unit price only decides which branch
        // runs. A factor of 1 or less falls through to the comparable unit price.
        float unitPriceFactor = 1;// Default price unit factor

        String strUnit;
        if (retailItem.getUnitPriceGroupCode() != null && retailItem.getUnitPriceGroupCode().equalsIgnoreCase("MULTIPACK")) {
            // multipack prices use the group code as unit
            strUnit = "MULTIPACK";
        } else if (!metricUnits && retailItem.getPriceUnitTextImperial() != null && !retailItem.getPriceUnitTextImperial().isEmpty()
                && !unitPriceCompObj.getUnitPriceImperial().isEmpty()) {
            // show the imperial unit price
            strUnit = retailItem.getPriceUnitTextImperial();
        } else {
            // show the metric unit price
            strUnit = retailItem.getPriceUnitTextMetric();
        }

        // A factor that is not a number makes Float.parseFloat throw NumberFormatException.
        if (!TextUtils.isEmpty(retailItem.getItemPriceUnitFactorImperial()) && !metricUnits) {
            // if there is a price unit factor for the imperial unit price like "0.45" for Ft2, it will be taken
            unitPriceFactor = Float.parseFloat(retailItem.getItemPriceUnitFactorImperial());
        } else if (!TextUtils.isEmpty(retailItem.getItemPriceUnitFactorMetric()) && metricUnits) {
            // if there is a price unit factor for the metric unit price like "0.45" for m2, it will be taken
            unitPriceFactor = Float.parseFloat(retailItem.getItemPriceUnitFactorMetric());
        } else {
            // if no factor was found, it will set to 1. There is no need to devide with 1
            unitPriceFactor = 1;
        }
        // In case of AREA product showing the price with factor like 25€/m²
        if (retailItem.getUnitPriceGroupCode() != null && retailItem.getUnitPriceGroupCode().equalsIgnoreCase("AREA") && unitPriceFactor > 1) {
            // show the real sales price
            if (!metricUnits && retailItem.getPriceUnitTextImperial() != null && !retailItem.getPriceUnitTextImperial().isEmpty() && !unitPriceCompObj.getUnitPriceImperial().isEmpty()) {
                // show the imperial price
                unitPriceInfo.setmUnitPrice(StorePriceUtils.getFormatedPrice(price / unitPriceFactor, true));
                unitPriceInfo.setmUnitSuffix("/" + strUnit);
            } else if (!unitPriceCompObj.getUnitPriceMetric().isEmpty()) {
                // show the metric unit price, if imperial price was not found
                unitPriceInfo.setmUnitPrice(StorePriceUtils.getFormatedPrice(price / unitPriceFactor, true));
                unitPriceInfo.setmUnitSuffix("/" + strUnit);

            } else {
                // no case was found
                return null;
            }
        } else {
            // Comparable unit prices go through Double.parseDouble, so they must be numeric
            // strings. When neither branch applies, the info stays empty.
            if (!metricUnits && retailItem.getPriceUnitTextImperial() != null && !retailItem.getPriceUnitTextImperial().isEmpty() && !unitPriceCompObj.getUnitPriceImperial().isEmpty()) {
                // show the imperial price
                unitPriceInfo.setmUnitPrice(StorePriceUtils.getFormatedPrice(Double.parseDouble(unitPriceCompObj.getUnitPriceImperial()), true));
                unitPriceInfo.setmUnitSuffix("/" + strUnit);
            } else if (!unitPriceCompObj.getUnitPriceMetric().isEmpty()) {
                // show the metric unit price, if imperial price was not found or the customer set the app to metric unit system
                unitPriceInfo.setmUnitPrice(StorePriceUtils.getFormatedPrice(Double.parseDouble(unitPriceCompObj.getUnitPriceMetric()), true));
                unitPriceInfo.setmUnitSuffix("/" + strUnit);
            }
        }

        return unitPriceInfo;

    }

    /**
     * Both fields start as "", so an early return yields empty strings, not null.
     */
    private static class UnitPriceInfo {
        private String mUnitPrice = "";
        private String mUnitSuffix = "";

        public String getmUnitPrice() {
            return mUnitPrice;
        }

        public String getmUnitSuffix() {
            return mUnitSuffix;
        }

        public void setmUnitPrice(String mUnitPrice) {
            this.mUnitPrice = mUnitPrice;
        }

        public void setmUnitSuffix(String mUnitSuffix) {
            this.mUnitSuffix = mUnitSuffix;
        }
    }

    /**
     * False for a null item or a null or empty news type.
     */
    private static boolean hasNewsType(RetailItemCommunication retailItem) {
        if (retailItem != null && !TextUtils.isEmpty(retailItem.getNewsType()) && !retailItem.getNewsType().isEmpty()) {

            return true;

        } else {
            return false;
        }

    }

    /**
     * Returns FOOD_ITEM or NON_FOOD_ITEM for the first element ID, in a catalog with ID
     * "products", that appears in the configured lists. For each element the food list is checked
     * before the non-food list. Any exception is logged and the result is OTHER.
     */
    public static DisplayPriceInfo.PRODUCT_TYPE getProductTypeForBuyableCnCCategory(RetailItemCommunication retailItemCommunication) {
        if (retailItemCommunication != null) {

            CatalogRefList catalogRefList = retailItemCommunication.getCatalogRefList();
            if (catalogRefList != null) {

                List<CatalogRef> catalogRefs = catalogRefList.getCatalogRef();

                try {
                    if (catalogRefs != null && !catalogRefs.isEmpty()) {

                        for (CatalogRef catalogRef : catalogRefs) {
                            if (catalogRef.getCatalog() != null && catalogRef.getCatalog().getCatalogID() != null
                                    && catalogRef.getCatalog().getCatalogID().equalsIgnoreCase("products")) {

                                CatalogElementList catalogElementList = catalogRef.getCatalogElementList();

                                if (catalogElementList != null) {

                                    List<CatalogElement> catalogElements = catalogElementList.getCatalogElement();

                                    if (catalogElements != null && !catalogElements.isEmpty()) {
                                        for (CatalogElement catalogElement : catalogElements) {
                                            if (!TextUtils.isEmpty(catalogElement.getID())) {
                                                String foodCatalogIDs = AppConfigManager.getInstance().getFoodItemsBuyableCnCCategory();
                                                if (foodCatalogIDs != null && !foodCatalogIDs.isEmpty()) {
                                                    // check the id matches with configured catalog ids
                                                    String[] foodcacheCatalogList = foodCatalogIDs.split(",");

                                                    // The config lists are split on commas without
                                                    // trimming, so "a, b" yields " b", which never
                                                    // matches the ID "b".
                                                    for (String cahcedID : foodcacheCatalogList) {
                                                        if (cahcedID.equalsIgnoreCase(catalogElement.getID())) {
                                                            return DisplayPriceInfo.PRODUCT_TYPE.FOOD_ITEM;
                                                        }
                                                    }
                                                }
                                                String nonfoodCatalogIDs = AppConfigManager.getInstance().getNonFoodItemsBuyableCnCCategory();
                                                if (nonfoodCatalogIDs != null && !nonfoodCatalogIDs.isEmpty()) {
                                                    // check the id matches with configured catalog ids
                                                    String[] nonfoodCacheCatalogList = nonfoodCatalogIDs.split(",");

                                                    for (String cahcedID : nonfoodCacheCatalogList) {
                                                        if (cahcedID.equalsIgnoreCase(catalogElement.getID())) {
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
                    }
                } catch (Exception e) {
                    Logger.e(e, "Checking food type failed");
                }
            }
        }
        return DisplayPriceInfo.PRODUCT_TYPE.OTHER;
    }

    /**
     * check weather the product is a food type or not
     *
     * @param retailItemCommunication
     * @return flag to represent food
     */
    public static boolean isFoodType(RetailItemCommunication retailItemCommunication) {
        // True when any element ID in a "products" catalog matches a cached food catalog ID,
        // ignoring case. Exceptions, including one from a null cache list, are logged and give
        // false.
        if (retailItemCommunication != null) {

            CatalogRefList catalogRefList = retailItemCommunication.getCatalogRefList();
            if (catalogRefList != null) {

                List<CatalogRef> catalogRefs = catalogRefList.getCatalogRef();

                try {
                    if (catalogRefs != null && !catalogRefs.isEmpty()) {

                        for (CatalogRef catalogRef : catalogRefs) {
                            if (catalogRef.getCatalog() != null && catalogRef.getCatalog().getCatalogID() != null
                                    && catalogRef.getCatalog().getCatalogID().equalsIgnoreCase("products")) {

                                CatalogElementList catalogElementList = catalogRef.getCatalogElementList();

                                if (catalogElementList != null) {

                                    List<CatalogElement> catalogElements = catalogElementList.getCatalogElement();

                                    if (catalogElements != null && !catalogElements.isEmpty()) {
                                        for (CatalogElement catalogElement : catalogElements) {
                                            if (!TextUtils.isEmpty(catalogElement.getID())) {
                                                // get the food catalog categories from cache

                                                List<String> cacheCatalogIDs = ProductAvailabilityManager.getFoodCatalogIdsFromCache();

                                                if (!cacheCatalogIDs.isEmpty()) {
                                                    // check the id matches with cached catalog ids
                                                    for (String cahcedID : cacheCatalogIDs) {
                                                        if (cahcedID.equalsIgnoreCase(catalogElement.getID())) {
                                                            return true;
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
                    Logger.e(e, "Checking food type failed");
                }
            }
        }
        return false;
    }


    /**
     * Constructs PriceInfo object with price details, display code and text
     * according to price code and related fields avaialbe in the product
     * communication object
     *
     * @param retailItemCommunication - Product communication object
     */
    public static void updateDisplayPriceInfo(
            RetailItemCommunication retailItemCommunication) {

        AppConfigManager instance = AppConfigManager.getInstance();
        // Without a loaded config the flags keep their values from the previous call, or the field
        // defaults on the first call.
        if (instance.hasConfig()) {
            metricUnits = instance.isMetric();
            formerPriceCrossOutTro = instance.isFormerPriceCrossOutTRO();
            formerPriceCrossOutNlp = instance.isFormerPriceCrossoutNLP();
            detailedUnitPrice = instance.isDetailedUnitPrice();
            alwaysShowProductDisclaimer = instance.isAlwaysShowProductDisclaimer();
            showNlpDateInterval = instance.isShowNLPDateInterval();
            showVatInformation = instance.isShowVATInformation();
        }

        boolean showFoodComparisonPrice = instance.isShowFoodComparisonPrice();
        // Read even when no config is loaded, unlike the flags above.
        showPerPiecePrice = instance.isShowPerPiecePrice();

        DisplayPriceInfo displayPriceInfo = new DisplayPriceInfo();
        displayPriceInfo.setDisplayUnitPrice(detailedUnitPrice);
        displayPriceInfo.setDisplayProductDisclaimer(alwaysShowProductDisclaimer);
        if (hasNewsType(retailItemCommunication)) {
            displayPriceInfo.setDisplayNewLogo(true);
        }
        // The item must be non-null from here on, since it is dereferenced without a check.
        GPRCommSelectionCriteriaList gprCommSelectionCriteriaList = retailItemCommunication
                .getGPRCommSelectionCriteriaList();
        if (gprCommSelectionCriteriaList != null) {
            List<GPRCommSelectionCriteria> gprCommSelectionCriterias = gprCommSelectionCriteriaList
                    .getGPRCommSelectionCriteria();
            if (gprCommSelectionCriterias != null
                    && !gprCommSelectionCriterias.isEmpty()) {
                for (GPRCommSelectionCriteria gprCommSelectionCriteria : gprCommSelectionCriterias) {
                    // The comparison price is shown when any criterion carries more than one
                    // value.
                    if (gprCommSelectionCriteria
                            .getGPRCommSelectionCriteriaValueList() != null
                            && gprCommSelectionCriteria
                            .getGPRCommSelectionCriteriaValueList()
                            .getGPRCommSelectionCriteriaValueList() != null
                            && gprCommSelectionCriteria
                            .getGPRCommSelectionCriteriaValueList()
                            .getGPRCommSelectionCriteriaValueList().size() > 1) {
                        // If the GPR object is present and flag should be set
                        // true as to determine whether to show the comparative
                        // price

                        displayPriceInfo.setDisplayGPR(true);
                    }
                }
            }
        }

        // check the product is a food type
        displayPriceInfo.setFoodType(isFoodType(retailItemCommunication));

        // Needs both the config switch and a food match.
        displayPriceInfo.setDisplayFoodComparisonPrice(showFoodComparisonPrice && isFoodType(retailItemCommunication));

        //enable food based on buyable CnC catalog ID
        displayPriceInfo.setProductTypeForBuyableCnC(getProductTypeForBuyableCnCCategory(retailItemCommunication));

        // attach the display info object to the retail item object
        retailItemCommunication.setDisplayPriceInfo(displayPriceInfo);

        // Find the regular price from the RetailItemCommunication object
        RetailItemCommPrice regPrice = findRegularPrice(retailItemCommunication);

        // The info is already attached, so an item with no regular price keeps its logo,
        // comparison and food flags but gets no price groups.
        if (regPrice == null) {
            // no price to display
            return;
        }

        // At this point we definitely have RegularSalesUnitPrice. Build a price
        // group out of it for later use
        PriceGroup regPriceGroup = new PriceGroup();
        regPriceGroup.setPrice(StorePriceUtils.getFormatedPrice(regPrice.getPrice(), true));
        regPriceGroup.setPriceValue(regPrice.getPrice());
        regPriceGroup.setPriceExclusiveTax(regPrice.getPriceExclTax());
        // Stored as the tax amount, not a gross price: 120 incl. and 100 excl. give 20.
        regPriceGroup.setIncludingTax(regPrice.getPrice() - regPrice.getPriceExclTax());
        regPriceGroup.setValidFromDateTime(regPrice.getValidFromDateTime());
        regPriceGroup.setValidToDateTime(regPrice.getValidToDateTime());
        // Set price suffix
        regPriceGroup.setPriceSuffix(localizeUnits(buildPriceSuffix(retailItemCommunication)));
        // Set unit and unit suffix
        UnitPriceInfo regUnitPriceInfo = buildUnitPrice(
                retailItemCommunication, regPrice.getComparableUnitPrice(), regPrice.getPrice());
        // Null only in the AREA case described at buildUnitPrice; the group then gets no unit
        // price.
        if (regUnitPriceInfo != null) {
            regPriceGroup.setPriceUnit(regUnitPriceInfo.getmUnitPrice());
            regPriceGroup.setPriceUnitSuffix(regUnitPriceInfo.getmUnitSuffix());
        }
        displayPriceInfo.setRegPrice(regPriceGroup);

        // check whether we have a family price
        RetailItemCommPrice familyPrice = findIkeaFamilyPrice(retailItemCommunication);

        // A family price takes precedence: breathtaking, news, time restricted and new lower
        // prices are not evaluated at all.
        if (familyPrice != null) {

            // Family prices overrides everything
            PriceGroup familyPriceGroup = new PriceGroup();
            // found a family price
            familyPriceGroup
                    .setValidFromDateTime(familyPrice.getValidFromDateTime());
            familyPriceGroup
                    .setValidToDateTime(familyPrice.getValidToDateTime());
            familyPriceGroup.setPrice(StorePriceUtils.getFormatedPrice(familyPrice.getPrice(), true));
            familyPriceGroup.setPriceValue(familyPrice.getPrice());
            familyPriceGroup.setPriceExclusiveTax(familyPrice.getPriceExclTax());
            familyPriceGroup.setIncludingTax(familyPrice.getPrice() - familyPrice.getPriceExclTax());
            // Set price suffix
            familyPriceGroup.setPriceSuffix(localizeUnits(buildPriceSuffix(retailItemCommunication)));
            // Set unit and unit suffix
            UnitPriceInfo unitPriceInfo = buildUnitPrice(
                    retailItemCommunication, familyPrice.getComparableUnitPrice(), familyPrice.getPrice());
            // The family price is passed in above, so an AREA unit price here comes from the
            // family price. The same holds for the offer prices below.
            if (unitPriceInfo != null) {
                familyPriceGroup.setPriceUnit(unitPriceInfo.getmUnitPrice());
                familyPriceGroup.setPriceUnitSuffix(unitPriceInfo.getmUnitSuffix());
            }
            displayPriceInfo.setFamilyPrice(familyPriceGroup);
            displayPriceInfo.setDisplayFamilyPrice(true);

            // We still want the sales price for the "sale since" date and old
            // price
            displayPriceInfo.setPreviousRegPrice(regPriceGroup);
            // The regular price is shown as the former price, but never crossed out next to a
            // family price.
            displayPriceInfo.setPriceCut(false);
            displayPriceInfo.setDisplayPreviousRegPrice(true);

            // check whether this is a Temporary offer
            // for these, we want to show the time frame
            if ("Temporary".equalsIgnoreCase(familyPrice.getReasonCode())) {
                // show the time frame
                displayPriceInfo.setDisplayTempTimeFrame(true);
            }

        } else {
            // now look for other prices

            if (isBreathTaking(retailItemCommunication)) {
                // Breathtaking offers override everything, like family prices
                displayPriceInfo.setDisplayRegPrice(true);
                // These only set display flags; a time restricted or new lower price below can
                // still replace the shown price.
                displayPriceInfo.setDisplayBTICommunication(true);
            }

            if (hasNewsType(retailItemCommunication)) {
                // Offer flag also overrides all prices
                displayPriceInfo.setDisplayRegPrice(true);
            }

            // reuse
            RetailItemCommPrice otherPrice = null;

            // A time restricted offer wins over a new lower price; at most one of them is applied.
            if ((otherPrice = findTimeRestrictedPrice(retailItemCommunication)) != null) {

                PriceGroup tpriceGroup = new PriceGroup();
                // found a time restricted offer
                tpriceGroup
                        .setValidFromDateTime(otherPrice.getValidFromDateTime());
                tpriceGroup.setValidToDateTime(otherPrice.getValidToDateTime());
                tpriceGroup.setPrice(StorePriceUtils.getFormatedPrice(otherPrice.getPrice(), true));
                tpriceGroup.setPriceValue(otherPrice.getPrice());
                tpriceGroup.setPriceExclusiveTax(otherPrice.getPriceExclTax());
                tpriceGroup.setIncludingTax(otherPrice.getPrice() - otherPrice.getPriceExclTax());
                // Set price suffix
                tpriceGroup.setPriceSuffix(localizeUnits(buildPriceSuffix(retailItemCommunication)));
                // Set unit and unit suffix
                UnitPriceInfo unitPriceInfo = buildUnitPrice(
                        retailItemCommunication,
                        otherPrice.getComparableUnitPrice(), otherPrice.getPrice());
                if (unitPriceInfo != null) {
                    tpriceGroup.setPriceUnit(unitPriceInfo.getmUnitPrice());
                    tpriceGroup.setPriceUnitSuffix(unitPriceInfo.getmUnitSuffix());
                }
                // Regular price becomes sales price
                displayPriceInfo.setPreviousRegPrice(regPriceGroup);
                // time restricted price becomes shown price
                displayPriceInfo.setRegPrice(tpriceGroup);

                displayPriceInfo.setDisplayTRODisclaimer(true);
                displayPriceInfo.setDisplayRegPrice(true);

                // Whether the former price is crossed out follows the TRO config.
                displayPriceInfo.setPriceCut(formerPriceCrossOutTro);
                displayPriceInfo.setDisplayPreviousRegPrice(true);
                // the offer price is used for the VAT information below
                regPrice = otherPrice;

            } else if ((otherPrice = findNewLowerPrice(retailItemCommunication)) != null) {
                PriceGroup nlpGroup = new PriceGroup();
                // found a new lower price
                nlpGroup.setValidFromDateTime(otherPrice.getValidFromDateTime());
                nlpGroup.setValidToDateTime(otherPrice.getValidToDateTime());
                nlpGroup.setPrice(StorePriceUtils.getFormatedPrice(otherPrice.getPrice(), true));
                nlpGroup.setPriceValue(otherPrice.getPrice());
                nlpGroup.setPriceExclusiveTax(otherPrice.getPriceExclTax());
                nlpGroup.setIncludingTax(otherPrice.getPrice() - otherPrice.getPriceExclTax());
                // Set price suffix
                nlpGroup.setPriceSuffix(localizeUnits(buildPriceSuffix(retailItemCommunication)));
                // Set unit and unit suffix
                UnitPriceInfo unitPriceInfo = buildUnitPrice(
                        retailItemCommunication,
                        otherPrice.getComparableUnitPrice(), otherPrice.getPrice());
                if (unitPriceInfo != null) {
                    nlpGroup.setPriceUnit(unitPriceInfo.getmUnitPrice());
                    nlpGroup.setPriceUnitSuffix(unitPriceInfo.getmUnitSuffix());
                }
                displayPriceInfo.setDisplayPreviousRegPrice(true);
                // Regular price becomes sales price
                displayPriceInfo.setPreviousRegPrice(regPriceGroup);
                // new lower price becomes shown price
                displayPriceInfo.setRegPrice(nlpGroup);

                // with a new logo the NLP logo is not shown
                if (displayPriceInfo.isDisplayNewLogo()) {
                    // The NLP logo is hidden whenever the news logo is shown.
                    displayPriceInfo.setDisplayNLPLogo(false);
                } else {
                    displayPriceInfo.setDisplayNLPLogo(true);
                }

                displayPriceInfo.setDisplayRegPrice(true);

                // Check for timeframe
                if (showNlpDateInterval) {
                    // The time frame needs both the config switch and a non-empty valid-from date;
                    // the valid-to date is not checked.
                    if (otherPrice.getValidFromDateTime() != null
                            && !otherPrice.getValidFromDateTime().isEmpty()) {// found timeframe
                        displayPriceInfo.setDisplayNLPTimeFrame(true);
                    }
                }
                // important for styling of the price
                displayPriceInfo.setPriceCut(formerPriceCrossOutNlp);
                // the offer price is used for the VAT information below
                regPrice = otherPrice;
            } else {
                // there was no time restricted or new lower price
                displayPriceInfo.setDisplayRegPrice(true);
            }
        }
        // show vat info only if config is set
        if (showVatInformation) {
            // regPrice is the offer price here if one replaced it above; otherwise it is the
            // regular price.
            float excTax = regPrice.getPriceExclTax();
            // try to get the family price if exists
            if (displayPriceInfo.isDisplayFamilyPrice()) {
                // familyPrice is non-null whenever the family flag is set, since only the family
                // branch above sets it.
                if (familyPrice != null) {
                    excTax = familyPrice.getPriceExclTax();
                } else {
                    excTax = 0; // just in case
                }
            }
            // only if exTax is not 0 (not existing in communication)
            if ((int) excTax != 0) {
                // The int cast truncates, so any amount below 1, e.g. 0.5, counts as missing.
                // Floats are compared exactly: an equal amount shows only the excl. VAT notice, a
                // lower one shows both with the formatted net price, and a higher one shows
                // neither.
                if (excTax == regPrice.getPrice() || (displayPriceInfo.isDisplayFamilyPrice()
                        && excTax == familyPrice.getPrice())) {
                    // prices are equal
                    displayPriceInfo.setDisplayExcludingVat(true);
                } else if (excTax < regPrice.getPrice() || (displayPriceInfo.isDisplayFamilyPrice()
                        && excTax < familyPrice.getPrice())) {
                    // prices are different, display incl and excl vat
                    displayPriceInfo.setDisplayIncludingVat(true);
                    displayPriceInfo.setPriceExcludingVat(StorePriceUtils.getFormatedPrice(excTax, true));
                }
            }
        }
    }

    /**
     * Formats a single float price according to a common format, used by different products
     *
     * @param price the product price as a float
     * @return the formated price as a string
     */
    public static String formatPrice(float price) {
        // Uses the same formatting flag as every price built in this class.
        return StorePriceUtils.getFormatedPrice(price, true);
    }

    private static boolean isBreathTaking(RetailItemCommunication retailItemCommunication) {

        // No null check; the caller has already dereferenced the item.
        return retailItemCommunication.isBreathTakingItem();
    }

}
