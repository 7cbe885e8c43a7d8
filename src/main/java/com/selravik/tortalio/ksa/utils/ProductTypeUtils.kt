package com.selravik.tortalio.ksa.utils

import com.selravik.base.analytics.ProductType
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.shared.util.ProductPriceHelper

object ProductTypeUtils {

/**
 * Order matters because the first match wins. TRO is checked first because BTI and NEW already
 * give way to it.
 */
@JvmStatic
fun checkProductType(mItem: RetailItemCommunication) = when {
    isProductTRO(mItem) -> ProductType.TRO
    isProductNew(mItem) -> ProductType.NEW
    isProductNLP(mItem) -> ProductType.NLP
    isProductBTI(mItem) -> ProductType.BTI
    else -> ProductType.NONE
}

@JvmStatic
fun isProductBTI(mItem: RetailItemCommunication): Boolean {
    // displayPriceInfo is filled in on first use, so each helper also works when called on its
    // own.
    if (mItem.displayPriceInfo == null) {
        ProductPriceHelper.updateDisplayPriceInfo(mItem)
    }
    // BTI is reported only when TRO is not.
    return mItem.displayPriceInfo.isDisplayBTICommunication && !isProductTRO(mItem)
}


/**
 * Return true if we have to show the NLP logo on the card
 * Returns false if we have to show the BTI communication or the logo NEW on the card
 *
 * @return boolean value to specify if we have to show the NLP logo on the card
 */
@JvmStatic
fun isProductNLP(mItem: RetailItemCommunication): Boolean {
    if (mItem.displayPriceInfo == null) {
        ProductPriceHelper.updateDisplayPriceInfo(mItem)
    }
    // NLP gives way to both BTI and NEW.
    return mItem.displayPriceInfo.isDisplayNLPLogo && !isProductBTI(mItem) && !isProductNew(mItem)
}

/**
 * Return true if we have to show the NEW logo on the card
 * Returns false if we have to show the TRO disclaimer
 *
 * @return boolean value to specify if we have to show the NEW logo on the card
 */
@JvmStatic
fun isProductNew(mItem: RetailItemCommunication): Boolean {
    if (mItem.displayPriceInfo == null) {
        ProductPriceHelper.updateDisplayPriceInfo(mItem)
    }
    return mItem.displayPriceInfo.isDisplayNewLogo && !isProductTRO(mItem)
}

/**
 * Return true if we have to show TRO logo on the card
 *
 * @return boolean value to specify if we have to show the TRO logo on the card
 */
@JvmStatic
fun isProductTRO(mItem: RetailItemCommunication): Boolean {
    if (mItem.displayPriceInfo == null) {
        ProductPriceHelper.updateDisplayPriceInfo(mItem)
    }
    return mItem.displayPriceInfo.isDisplayTRODisclaimer
}

/**
 * Return true if we have to show the previous price
 *
 * @return boolean value to specify if we have to show the previous price or not
 */
@JvmStatic
fun showPreviousPrice(mItem: RetailItemCommunication): Boolean {
    if (mItem.displayPriceInfo == null) {
        ProductPriceHelper.updateDisplayPriceInfo(mItem)
    }
    return isProductNLP(mItem) || isProductTRO(mItem)
}
/**
 * Return true if we have to show the regular price in red
 *
 * @return boolean value to specify if we have to show the regular price in red or not
 */
@JvmStatic @JvmOverloads
fun showRegularPriceInRed(mItem: RetailItemCommunication, isShoppingBag: Boolean = false): Boolean {
    if (mItem.displayPriceInfo == null) {
        ProductPriceHelper.updateDisplayPriceInfo(mItem)
    }
    // Inside the shopping bag only TRO turns the regular price red. NLP does so only outside it.
    return isProductTRO(mItem) || (isProductNLP(mItem) && !isShoppingBag)
}

/**
 * Return true if we have to show the time frame on the price tag
 * @return boolean value to specify if we have to show the time frame on the price tag
 */
@JvmStatic
fun showTimeFrame(mItem: RetailItemCommunication): Boolean {
    if (mItem.displayPriceInfo == null) {
        ProductPriceHelper.updateDisplayPriceInfo(mItem)
    }
    val priceGroup = mItem.displayPriceInfo.regPrice
    // A null price group counts as missing dates, so no time frame is shown.
    val hasNullDates =
        priceGroup?.validFromDateTime == null ||
            priceGroup.validToDateTime == null
    return isProductTRO(mItem) && !hasNullDates
}
}
