/*
 * Gathers stateless checkout helpers in one singleton: classifying an item's price badge, number
 * and price-string formatting, card-number trimming, filtering location trees to published
 * districts, right-to-left detection, view rotation and scrolling, and opening quantity pickers.
 * checkProductType drives four private predicates that fill displayPriceInfo through
 * ProductPriceHelper when it is missing and call one another to suppress weaker badges.
 * getFormattedPrice depends on isLanguageRTLSupported to place the currency symbol, and
 * scrollToView depends on accumulateOffset to walk up the view tree.
 */
package com.garvatro.utils

import android.content.Context
import android.graphics.Point
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.widget.ScrollView
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selravik.base.AppConfigManager
import com.selravik.base.analytics.ProductType
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.checkout.Areas
import com.selravik.checkout.Cities
import com.selravik.checkout.Districts
import com.selravik.shared.util.ProductPriceHelper
import logging.Logger
import com.selravik.ksa.tortalio.R
import java.util.Locale

/**
 * Holds checkout utility methods
 */
object CheckoutUtils {

    /** The object itself, under the name the checkout bindings read it by (CheckoutUtils.instance). */
    @JvmField
    val instance: CheckoutUtils = this

    /**
     * Adds the child's left and top to point, then recurses with the parent as the new child until
     * the parent is group, so point ends as the child's offset inside group. Example: a view at
     * top 20 inside a layout at top 100 whose parent is the scroll view gives y = 120. group must
     * be an ancestor and every step a ViewGroup, or the cast throws.
     */
    private fun accumulateOffset(group: ViewGroup, parent: ViewParent?, child: View, point: Point) {
        var parent = parent
        parent = parent as ViewGroup
        point.x += child.left
        point.y += child.top

        if (parent === group) {
            return
        } else {
            accumulateOffset(group, parent.parent, parent, point)
        }
    }

    /**
     * BTI is suppressed whenever the TRO disclaimer applies.
     */
    private fun isBti(mItem: RetailItemCommunication): Boolean {
        if (mItem.displayPriceInfo == null)
            ProductPriceHelper.updateDisplayPriceInfo(mItem)

        return mItem.displayPriceInfo.isDisplayBTICommunication && !isTro(mItem)
    }

    /**
     * NLP shows only when neither BTI nor New applies; an item flagged for both NLP and New yields
     * false here.
     */
    private fun isNlp(mItem: RetailItemCommunication): Boolean {
        if (mItem.displayPriceInfo == null)
            ProductPriceHelper.updateDisplayPriceInfo(mItem)

        return mItem.displayPriceInfo.isDisplayNLPLogo && !isBti(mItem) && !isNew(mItem)
    }

    /**
     * New is suppressed whenever the TRO disclaimer applies.
     */
    private fun isNew(mItem: RetailItemCommunication): Boolean {
        if (mItem.displayPriceInfo == null)
            ProductPriceHelper.updateDisplayPriceInfo(mItem)

        return mItem.displayPriceInfo.isDisplayNewLogo && !isTro(mItem)
    }

    private fun isTro(mItem: RetailItemCommunication): Boolean {
        if (mItem.displayPriceInfo == null)
            ProductPriceHelper.updateDisplayPriceInfo(mItem)

        return mItem.displayPriceInfo.isDisplayTRODisclaimer
    }

    /**
     * First match wins, giving the precedence TRO, NEW, NLP, BTI; an item flagged for both New and
     * BTI is classified as NEW.
     */
    fun checkProductType(mItem: RetailItemCommunication): ProductType {
        return when {
            isTro(mItem) -> ProductType.TRO
            isNew(mItem) -> ProductType.NEW
            isNlp(mItem) -> ProductType.NLP
            isBti(mItem) -> ProductType.BTI
            else -> ProductType.NONE
        }
    }

    /**
     * Convert to double
     *
     * @param value string value to be converted
     * @return double value of value
     */
    fun getDouble(value: String): Double {
        // Empty or unparsable input returns the 0.0 default and logs the error; for example "12.5"
        // gives 12.5 and "abc" gives 0.0.
        var returnDouble = 0.0

        if (!TextUtils.isEmpty(value)) {
            try {
                returnDouble = value.toDouble()
            } catch (numberFormatException: NumberFormatException) {
                Logger.e(numberFormatException)
            }

        }
        return returnDouble
    }

    fun getFormattedPrice(price: String?): String {
        val priceFormatter = if (isLanguageRTLSupported()) {
            "%n %s"
        } else {
            "%s %n"
        }

        val currency =
            AppConfigManager.getInstance().currencySymbol

        // %s is replaced before %n; with currency "C" and price "10", left-to-right gives "C 10"
        // and right-to-left gives "10 C".
        return priceFormatter.replace("%s", currency).replace("%n", price.toString())
    }

    /**
     * Keeps the last eight characters: "1234567890" gives "34567890", an eight-character string is
     * returned unchanged, and anything shorter throws IllegalArgumentException.
     */
    fun getLastEightDigitCard(card: String): String {

        return when {
            card.length == 8 -> {
                card
            }
            card.length > 8 -> {
                card.substring(card.length - 8)

            }
            else -> {
                throw IllegalArgumentException("card has less than 8 characters!")
            }
        }
    }

    /**
     * Builds a new tree keeping only published districts; a city left with no districts and an
     * area left with no cities are dropped, as are null areas or cities and those with null child
     * lists. Null or empty input returns an empty list. Kept districts are the same objects as in
     * the input, not copies.
     */
    fun getPublishedLocationData(areasData: List<Areas?>?): List<Areas> {
        var areasAfterRegionsDataFiltered: MutableList<Areas> = arrayListOf()
        if (!areasData.isNullOrEmpty()) {
            for (eachArea in areasData) {
                if (eachArea != null && eachArea.cities != null) {
                    val citiesAfterAreasDataFiltered: MutableList<Cities> = arrayListOf()
                    for (eachCity in eachArea.cities) {
                        if (eachCity != null && eachCity.districts != null) {
                            val districtsAfterCitiesDataFiltered: MutableList<Districts> =
                                arrayListOf()
                            for (eachDistrict in eachCity.districts) {
                                if (eachDistrict.isPublished) {
                                    districtsAfterCitiesDataFiltered.add(eachDistrict)
                                }
                            }
                            if (districtsAfterCitiesDataFiltered.isNotEmpty()) {
                                // Copy the city through JSON so the source data stays untouched
                                val changeCity =
                                    Gson().fromJson<Cities>(
                                        Gson().toJson(eachCity),
                                        CitiesTypeToken().type
                                    )
                                changeCity.setmDistricts(districtsAfterCitiesDataFiltered)
                                citiesAfterAreasDataFiltered.add(changeCity)
                            }
                        }
                    }
                    if (citiesAfterAreasDataFiltered.isNotEmpty()) {
                        val changeArea =
                            Gson().fromJson<Areas>(Gson().toJson(eachArea), AreasTypeToken().type)
                        // The copied area takes the filtered cities, replacing the list copied
                        // from the source.
                        changeArea.cities = citiesAfterAreasDataFiltered
                        areasAfterRegionsDataFiltered.add(changeArea)
                    }
                }
            }
        }
        return areasAfterRegionsDataFiltered
    }

    /**
     * These subclasses capture the generic type that Gson needs to deserialise the copies.
     */
    class AreasTypeToken : TypeToken<Areas?>()

    class CitiesTypeToken : TypeToken<Cities?>()

    /**
     * Looks up the configured language code in the configured languages, ignoring case, and
     * returns that entry's isRTL flag, or false when none matches. When the code or list is
     * missing or empty, it falls back to the directionality of the first character of the default
     * locale's display name, so a name starting with an Arabic letter gives true.
     */
    fun isLanguageRTLSupported(): Boolean {
        val selectedLanguageCode =
            AppConfigManager.getInstance().languageCode
        val listOfLanguages = AppConfigManager.getInstance().languages

        return if (selectedLanguageCode != null && listOfLanguages != null && listOfLanguages.isNotEmpty()) {
            var isRtlSupported = false
            for (eachLanguage in listOfLanguages) {
                if (eachLanguage.value.equals(selectedLanguageCode, true)) {
                    isRtlSupported = eachLanguage.isRTL
                    break
                }
            }
            isRtlSupported

        } else {
            val directionality =
                Character.getDirectionality(Locale.getDefault().displayName[0])
            directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
        }
    }

    /**
     * isGoneState true plays R.anim.rotate and false plays rotate_reverse; the 250 ms duration and
     * 300 ms start offset set here override any timing in the resources.
     */
    fun rotate(context: Context, isGoneState: Boolean, view: View) {
        var animation = AnimationUtils.loadAnimation(
            context,
            R.anim.rotate
        ) as RotateAnimation
        val animationReverse = AnimationUtils.loadAnimation(
            context,
            R.anim.rotate_reverse
        ) as RotateAnimation

        if (!isGoneState) {
            animation = animationReverse
        }

        animation.duration = 250
        animation.startOffset = 300
        view.startAnimation(animation)
    }

    /**
     * Scrolls vertically only, to the view's top measured relative to the scroll view.
     */
    fun scrollToView(scrollViewParent: ScrollView, view: View) {
        // Get deepChild Offset
        val childOffset = Point()
        accumulateOffset(scrollViewParent, view.parent, view, childOffset)

        // Scroll to child.
        scrollViewParent.smoothScrollTo(0, childOffset.y)
    }

    /**
     * maxQty is capped at 99, so 150 becomes 99 and 5 stays 5. The starting value comes from the
     * view's trimmed text, so the view should be a TextView showing an integer; any other text
     * makes toInt throw NumberFormatException.
     */
    fun <T : View> showQuantityPicker(
        textView: T,
        minQty: Int,
        maxQty: Int,
        customPicker: CustomPicker.PickerCallback
    ) {
        val picker = CustomPicker(
            textView.context,
            CustomPicker.PickerModeEnum.NORMAL, false
        )

        val maxRangeQty = if (maxQty > 99) {
            99
        } else {
            maxQty
        }

        picker.setMaxRange(1, maxRangeQty)
        picker.setMaxSubUnitRange(0, maxRangeQty)
        picker.setTitle(textView.context.resources.getString(R.string.select_quantity))

        picker.showPicker(
            (textView as? TextView)?.text.toString().trim().toInt(),
            CustomPickerCallbackAdapter(customPicker)
        )
    }

    /**
     * Works like showQuantityPicker, with the same 99 cap and starting-value rule, but uses the
     * wish-list picker and callback types.
     */
    fun <T : View> showWishListQuantityPicker(
        textView: T,
        minQty: Int,
        maxQty: Int,
        wishListCustomPicker: WishListCustomPicker.PickerCallback
    ) {
        val picker =
            WishListCustomPicker(
                textView.context,
                WishListCustomPicker.PickerModeEnum.NORMAL,
                false
            )
        val maxRangeQty =
            if (maxQty > 99) 99
            else maxQty

        picker.setMaxRange(1, maxRangeQty)
        picker.setMaxSubUnitRange(0, maxRangeQty)
        picker.setTitle(textView.context.resources.getString(R.string.select_quantity))
        picker.showPicker(
            (textView as? TextView)?.text.toString().trim().toInt(),
            WishListPickerCallbackAdapter(
                wishListCustomPicker
            )
        )
    }

    fun toTrim(value: String): String {
        // Removes leading and trailing whitespace; empty input returns an empty string.
        return if (value.isEmpty()) "" else value.trim().toString()
    }

    /**
     * Forwards selections to the wrapped callback; cancellation is swallowed, so the wrapped
     * callback's onCancel is never called through this adapter.
     */
    class CustomPickerCallbackAdapter internal constructor(private val callback: CustomPicker.PickerCallback) :
        CustomPicker.PickerCallback {
        override fun onSelection(quantity: Int) {
            callback.onSelection(quantity)
        }

        override fun onCancel() {}
    }

    /**
     * Same forwarding as CustomPickerCallbackAdapter: selections pass through and cancellation is
     * dropped.
     */
    class WishListPickerCallbackAdapter internal constructor(private val callback: WishListCustomPicker.PickerCallback) :
        WishListCustomPicker.PickerCallback {
        override fun onSelection(qty: Int) {
            callback.onSelection(qty)
        }

        override fun onCancel() {}
    }
}
