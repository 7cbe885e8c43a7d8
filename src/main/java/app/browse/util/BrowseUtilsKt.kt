/*
 * Builds the strings the browse screens send to the backend and holds a few UI helpers. The filter
 * string walks each enabled facet type in a Filters model and serialises its current selection.
 * The sort string takes the first selected sort option. Prices are formatted from the currency
 * template in AppConfigManager. The remaining helpers read a text asset and run the filter icon's
 * open or close rotation.
 */
package app.browse.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import categorytree.CategoryTreeCache
import com.selravik.base.AppConfigManager
import com.selravik.ksa.tortalio.R
import com.selravik.shared.browse.model.Filters
import com.selravik.shared.browse.model.Type
import com.selravik.shared.util.StorePriceUtils
import java.io.IOException

/**
 * Top-level mutable flag, so its value lasts for the whole process rather than for any one screen.
 */
var isBackFromPIP = false



/**
 * Each facet becomes "key:value" and facets are joined by commas, e.g. a MULTI facet "size" with S
 * and M selected plus a selected SINGLE "sale" gives "size:S|M,sale:true"; with nothing selected
 * the result is "".
 */
fun generateFilterQueryString(filter: Filters): String {
    // List of serialized facets
    val serializedFacets: MutableList<String> = ArrayList()
    // Buffer shared by the COLOR/MULTI and MULTI_HEADER_MULTI_CHOICE branches, which is why each
    // of them clears it first.
    val tmpValues: MutableList<String> = ArrayList()
    if (filter.type != null && filter.type.isNotEmpty()) {
        for (type in filter.type) {
            // Disabled types, a blank facetType and any facetType not listed below add nothing.
            if (type.isEnable && !TextUtils.isEmpty(type.facetType)) {
                when (type.facetType) {
                    "COLOR", "MULTI" -> {
                        tmpValues.clear()
                        for (value in type.values) {
                            if (value.isSelected) {
                                tmpValues.add(value.key)
                            }
                        }
                        if (tmpValues.size > 0) {
                            serializedFacets.add(String.format("%s:%s", type.key, TextUtils.join(
                                "|",
                                tmpValues
                            )))
                        }
                    }
                    "SINGLE" -> {
                        if (type.isSelected) {
                            serializedFacets.add(String.format("%s:true", type.key))
                        }
                    }
                    "RANGE" -> {
                        // A range still at its bounds is left out, e.g. min 0, max 100 with 0..100
                        // selected adds nothing, while 10..50 adds "key:[10,50]" as the values
                        // print; the comparison is done as floats.
                        val isDefaultValueSelected =
                            type.range.min.toFloat() == type.range.minSelected.toFloat() &&
                                    type.range.max.toFloat() == type.range.maxSelected.toFloat()
                        if (!isDefaultValueSelected) {
                            serializedFacets.add(
                                String.format(
                                    "%s:[%s,%s]", type.key, type.range.minSelected,
                                    type.range.maxSelected
                                )
                            )
                        }
                    }
                    "TREE_NAVIGATION" -> {
                        // The facet value is the key of the last category element cached for this
                        // type key; when there is none, no facet is added.
                        val category = CategoryTreeCache.getLastCategoryElement(type.key)
                        if (category != null) serializedFacets.add(
                            String.format(
                                "%s:%s", type.key, category.key
                            )
                        )
                    }
                    "MULTI_HEADER_MULTI_CHOICE" -> {
                        // Selections are collected from the sub-values under every header and
                        // joined into one facet.
                        tmpValues.clear()
                        for (rangeName in type.values) {
                            for (item in rangeName.subValues) {
                                if (item.isSelected) {
                                    tmpValues.add(item.key)
                                }
                            }
                        }
                        if (tmpValues.size > 0) serializedFacets.add(
                            String.format(
                                "%s:%s",
                                type.key,
                                TextUtils.join("|", tmpValues)
                            )
                        )
                    }
                }
            }
        }
    }
    return if (serializedFacets.size > 0) {
        TextUtils.join(",", serializedFacets)
    } else {
        ""
    }
}

/**
 * Falls back to "relevance" when values are null or empty or none is selected; otherwise the first
 * selected key wins.
 */
fun generateSortQueryString(type: Type): String {
    var sortKey = "relevance"
    if (type.values != null && type.values.isNotEmpty()) {
        for (value in type.values) {
            if (value.isSelected) {
                sortKey = value.key
                break
            }
        }
    }
    return sortKey
}

/**
 * The template's "%s" is replaced with the currency symbol and "%n" with the formatted number by
 * plain text substitution, not String.format, e.g. symbol "X" and number "12.50" give "X 12.50".
 */
fun getFormattedPriceValue(value: Double): String {
    // positiveFormat default value %s %n
    val currencyForLanguages = AppConfigManager.getInstance().getCurrencyForLanguages()
    var string = "%s %n"
    if (currencyForLanguages != null && currencyForLanguages.positiveFormat != null) {
        string = currencyForLanguages.positiveFormat
    }
    val currencySymbol = AppConfigManager.getInstance().getCurrencySymbol()
    string = string.replace("%s", currencySymbol)
    string = string.replace("%n", StorePriceUtils.getFormatedPrice(value, false))
    return string
}

/**
 * Returns the whole asset as text, or null if it cannot be opened or read; `use` closes the reader
 * either way.
 */
fun getJsonDataFromAsset(context: Context, fileName: String): String? {
    return try {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    }
}

fun rotateFilterIcon(context: Context, expand: Boolean, view: View) {
    val openAnim = AnimationUtils.loadAnimation(context, R.anim.anim_filter_open_rotate) as RotateAnimation?
    val closeAnim = AnimationUtils.loadAnimation(context, R.anim.anim_filter_close_rotate) as RotateAnimation?
    val final: Animation = if (expand) openAnim!! else closeAnim!!
    // These two values override whatever the animation resources set, so the rotation starts 300
    // ms after the call and lasts 250 ms.
    final.duration = 250
    final.startOffset = 300
    view.startAnimation(final)
}
