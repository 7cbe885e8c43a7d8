/*
 * Binding helpers for a filter and search screen that fill views straight from model objects and
 * shared singletons. The search section builds a wrapping row of underlined, tappable terms from
 * either recent or related searches; a tap posts events through BusHelper. The filter helpers dim
 * disabled rows and choose a RecyclerView adapter per facet type, flattening nested values into
 * one list tagged with a viewType. The remaining helpers set images, color swatches, check marks,
 * chip labels and prices. Each function works only from its arguments and those singletons,
 * without state of its own.
 */
@file:JvmName("FilterBindingsKt")

package app.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.selravik.tortalio.browse.event.PerformPlpClickType
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.view.plp.paging.PlpDataManager
import com.selravik.tortalio.util.ImageLoader
import com.selravik.tortalio.util.RecentSearchManager
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.selravik.shared.browse.model.Category
import com.selravik.shared.browse.model.RelatedSearchItem
import com.selravik.shared.browse.model.Type
import com.selravik.shared.browse.model.Value
import com.selravik.shared.search.BaseSearchResponse

import app.browse.filter.FilterPanelListener
import app.browse.model.PlpClickEvent
import app.browse.model.StringPair
import app.browse.util.getFormattedPriceValue
import app.browse.util.rotateFilterIcon
import app.filter.FilterColorAdapter
import app.filter.FilterMultiAdapter
import app.filter.FilterMultiHeaderAdapter
import app.filter.FilterTreeAdapter
import app.filter.FilterValueAdapter
import app.model.ChannelConfig
import categorytree.CategoryTreeCache

//<editor-fold defaultstate="collapsed" desc="ViewGroup">
fun addMultipleSearchText(
    flexboxLayout: FlexboxLayout,
    isRecentSearch: Boolean,
    tvTitle: TextView,
    parentPosition: Int
) {
    // Every path below rebuilds the chips from scratch, so clearing first keeps a rebound view
    // from stacking a second set of chips.
    flexboxLayout.removeAllViews()
    if (isRecentSearch) {
        // Falls back to an empty list when the manager has none, so the loop is skipped and the
        // section is hidden below.
        var recentSearchItemList: List<BaseSearchResponse> = ArrayList()
        if (RecentSearchManager.getInstance().recentSearch != null) {
            recentSearchItemList = RecentSearchManager.getInstance().recentSearch
        }
        for (i in recentSearchItemList.indices) {
            val textView =
                TextView(flexboxLayout.context)
            // The label field depends on typeOfItem: 1 uses text, 2, 4 and 5 use title, 3 uses
            // adapterTitle, and any other value gives an empty label.
            textView.text =
                if (recentSearchItemList[i].typeOfItem == 1) recentSearchItemList[i].text else if (recentSearchItemList[i].typeOfItem == 4 || recentSearchItemList[i].typeOfItem == 2 || recentSearchItemList[i].typeOfItem == 5) recentSearchItemList[i].title else if (recentSearchItemList[i].typeOfItem == 3) recentSearchItemList[i].adapterTitle else ""
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.setTypeface(ResourcesCompat.getFont(flexboxLayout.context, R.font.noto_bold), Typeface.BOLD)
            textView.setTextColor(
                flexboxLayout.context.resources.getColor(R.color.text_color_111111)
            )
            // OR-ing adds the underline while keeping whatever paint flags the view already had.
            textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // The tag records the chip's index in the list it was built from.
            textView.tag = i
            textView.layoutParams =
                FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                )
            val lp = textView.layoutParams as FlexboxLayout.LayoutParams
            // Adds 24dp of padding at the bottom and on the trailing side, so chips keep their gap
            // in reading order. setPadding takes left, top, right, bottom, so RTL puts the gap on
            // the left and LTR puts it on the right.
            if (UiUtil.isLanguageRTLSupported()) {
                textView.setPadding(UiUtil.pxFromDp(flexboxLayout.context, 24f).toInt(), 0, 0, UiUtil.pxFromDp(flexboxLayout.context, 24f).toInt())
            } else {
                textView.setPadding(0, 0, UiUtil.pxFromDp(flexboxLayout.context, 24f).toInt(), UiUtil.pxFromDp(flexboxLayout.context, 24f).toInt())
            }
            // lp is the same object that was just assigned, so this reassignment leaves the layout
            // unchanged.
            textView.layoutParams = lp
            flexboxLayout.addView(textView)
            // The lambda captures this list and this index, so a tap looks up the item from the
            // snapshot taken when the chips were built.
            textView.setOnClickListener { view ->
                onRecentSearchClicked(
                    recentSearchItemList,
                    i,
                    view
                )
            }
        }
        // Visibility is decided after the loop, so an empty recent list hides both the title and
        // the chip row.
        if (recentSearchItemList.isEmpty()) {
            tvTitle.visibility = View.GONE
            flexboxLayout.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
            flexboxLayout.visibility = View.VISIBLE
        }
    } else {
        // Related terms come from the PlpDataManager singleton. Unlike the recent branch,
        // visibility here is set before any chip is added.
        val relatedSearchItemList = PlpDataManager.getInstance().getRelatedSearches()
        if (relatedSearchItemList.isNotEmpty()) {
            tvTitle.visibility = View.VISIBLE
            flexboxLayout.visibility = View.VISIBLE
            for (i in relatedSearchItemList.indices) {
                val textView =
                    TextView(flexboxLayout.context)
                // A related term with text "shoes" and count 12 shows as "shoes (12)".
                textView.text =
                    String.format(
                        "%s (%s)",
                        relatedSearchItemList[i].text,
                        relatedSearchItemList[i].count
                    )
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                textView.setTypeface(ResourcesCompat.getFont(flexboxLayout.context, R.font.noto_bold), Typeface.BOLD)
                textView.setTextColor(
                    flexboxLayout.context.resources.getColor(R.color.text_color_111111)
                )
                textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                textView.tag = i
                textView.layoutParams =
                    FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT
                    )
                val lp = textView.layoutParams as FlexboxLayout.LayoutParams
                if (UiUtil.isLanguageRTLSupported()) {
                    textView.setPadding(UiUtil.pxFromDp(flexboxLayout.context, 24f).toInt(), 0, 0, UiUtil.pxFromDp(flexboxLayout.context, 24f).toInt())
                } else {
                    textView.setPadding(0, 0, UiUtil.pxFromDp(flexboxLayout.context, 24f).toInt(), UiUtil.pxFromDp(flexboxLayout.context, 24f).toInt())
                }
                textView.layoutParams = lp
                flexboxLayout.addView(textView)
                val finalI = i
                // parentPosition, the position handed in by the caller, travels with the chip
                // index into the click event.
                textView.setOnClickListener { view ->
                    onRelatedSearchClicked(
                        textView,
                        parentPosition,
                        finalI,
                        relatedSearchItemList,
                        view
                    )
                }
            }
        } else {
            tvTitle.visibility = View.GONE
            flexboxLayout.visibility = View.GONE
        }
    }
}

/**
 * Maps a tapped recent search to one bus event. typeOfItem 1 posts its text, 3 posts a
 * ChannelConfig from itemType and itemNo with 0 and false, and 2 posts adapterTitle paired with
 * key. Any other value posts title with a null second half.
 */
private fun onRecentSearchClicked(
    recentSearchItemList: List<BaseSearchResponse>,
    position: Int,
    view: View?
) {
    if (recentSearchItemList[position].typeOfItem == 1) {
        BusHelper.post(StringPair(recentSearchItemList[position].text, null))
    } else if (recentSearchItemList[position].typeOfItem == 3) {
        BusHelper.post(
            ChannelConfig(
                recentSearchItemList[position].itemType,
                recentSearchItemList[position].itemNo,
                0,
                false
            )
        )
    } else if (recentSearchItemList[position].typeOfItem == 2) {
        BusHelper.post(
            StringPair(
                recentSearchItemList[position].adapterTitle,
                recentSearchItemList[position].key
            )
        )
    } else {
        BusHelper.post(StringPair(recentSearchItemList[position].title, null))
    }
}

/**
 * Posts two events in order: a PlpClickEvent carrying both positions, then a StringPair with the
 * related term's text. Nothing is posted when the chip's text is empty.
 */
private fun onRelatedSearchClicked(
    tvSearchItem: TextView,
    parentPosition: Int,
    position: Int,
    relatedSearchItemList: List<RelatedSearchItem>,
    view: View?
) {
    if (!TextUtils.isEmpty(tvSearchItem.text)) {
        BusHelper.post(
            PlpClickEvent(
                parentPosition, position, PerformPlpClickType.RECENT_SEARCH
            )
        )
        BusHelper.post(
            StringPair(
                relatedSearchItemList[position].text,
                null
            )
        )
    }
}

/**
 * A disabled type stops taking touches and drops to 40% opacity; an enabled one is restored to
 * full opacity, so recycled rows do not keep a stale state.
 */
fun isTypeEnabled(constraintLayout: ConstraintLayout, type: Type) {
    if (type.enable) {
        constraintLayout.isEnabled = true
        constraintLayout.alpha = 1f
    } else {
        constraintLayout.isEnabled = false
        constraintLayout.alpha = 0.4f
    }
}

/**
 * A value is enabled only while its count, read as an Int, is above zero. A count of 0 or below
 * disables the row and dims it to 40%.
 */
fun isValueEnabled(constraintLayout: ConstraintLayout, value: Value) {
    if (value.count.toInt() > 0) {
        constraintLayout.isEnabled = true
        constraintLayout.alpha = 1f
    } else {
        constraintLayout.isEnabled = false
        constraintLayout.alpha = 0.4f
    }
}

fun setAdapterToFilterTypes(
    recyclerView: RecyclerView,
    type: Type,
    filterItemClickListener: FilterPanelListener.FilterTypeListener
) {
    recyclerView.itemAnimator = DefaultItemAnimator()
    // Tells the RecyclerView that adapter changes do not alter its own size, which lets it skip
    // re-measuring.
    recyclerView.setHasFixedSize(true)
    // A facetType that matches no case, null included, falls to the else branch and gets a
    // FilterValueAdapter.
    when (type.facetType) {
        "MULTI" -> {
            recyclerView.adapter = FilterMultiAdapter(type.values, filterItemClickListener)
        }
        "TREE_NAVIGATION" -> {
            val valuesTree = ArrayList<Value>()
            // The cached last category for this type's key becomes a header row with viewType 0.
            // Without one, the list starts straight with the values.
            val category = CategoryTreeCache.getLastCategoryElement(type.key)
            if (category != null) {
                category.viewType = 0
                valuesTree.add(category)
            }
            if (type.values != null) {
                for (value in type.values) {
                    // viewType is written onto the shared Value objects themselves, so these flags
                    // persist after this call.
                    value.viewType = 1
                    valuesTree.add(value)
                }
            }
            recyclerView.adapter = FilterTreeAdapter(type, valuesTree, filterItemClickListener)
        }
        "COLOR" -> {
            val colorItems = type.values
            recyclerView.adapter = FilterColorAdapter(colorItems, filterItemClickListener)
        }
        "MULTI_HEADER_MULTI_CHOICE" -> {
            val valuesMultiHeader = ArrayList<Value>()
            // Flattens each value and then its subValues into one list. Values A (with a1 and a2)
            // and B (with b1) become A, a1, a2, B, b1, with viewType 0 on A and B and 1 on the
            // rest.
            for (value in type.values) {
                value.viewType = 0
                valuesMultiHeader.add(value)
                for (subValue in value.subValues) {
                    subValue.viewType = 1
                    valuesMultiHeader.add(subValue)
                }
            }
            recyclerView.adapter = FilterMultiHeaderAdapter(valuesMultiHeader, filterItemClickListener)
        }
        else -> {
            val values = type.values
            recyclerView.adapter = FilterValueAdapter(values, filterItemClickListener)
        }
    }
}
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="ImageView">
fun setItemImage(view: ImageView?, category: Category?) {
    // A null category skips loading and leaves the view's current image as it is.
    if (category != null) ImageLoader.loadImageAsyncWithPause(view, category.imageUrl)
}

fun setFilterColorBackground(imageView: ImageView, color: String?) {
    if (color != null && color.isNotEmpty()) {
        imageView.setImageResource(R.drawable.filter_color_circle)
        // The color is stored without a leading hash, so "FF0000" becomes "#FF0000".
        // Color.parseColor throws IllegalArgumentException on text it cannot parse.
        imageView.drawable.setTint(Color.parseColor("#" + color))
    } else {
        imageView.setImageResource(R.drawable.ic_filter_multicolor)
        // Clears any color filter set earlier, so the multicolor icon shows its own colors.
        imageView.setColorFilter(null)
    }
}

fun setRotationOfFilterIcon(imageView: ImageView, type: Type) {
    // Only an expanded type rotates the icon; a collapsed type leaves the icon's current rotation
    // untouched.
    if (type.isExpanded) rotateFilterIcon(imageView.context, true, imageView)
}

fun setSelectedCheckColor(imageView: ImageView, key: String) {
    // Keys in the first group get the white check mark, and every other key gets the black one.
    when (key) {
        "10007", "10019", "10033", "10124", "10139" -> imageView.setImageResource(R.drawable.ic_filter_color_check_white)
        "10003", "10006", "10028", "10042", "10064", "10112", "10119", "10152", "10156", "10583" -> imageView.setImageResource(R.drawable.ic_filter_color_check_black)
        else -> imageView.setImageResource(R.drawable.ic_filter_color_check_black)
    }
}
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="TextView Bindings">
fun setFilterChip(
    textView: TextView,
    filterChipContainer: LinearLayout,
    position: Int,
    type: Type?,
    parentListSize: ArrayList<Type>?
) {
    // A null type leaves the text untouched, but the more-filters block below still runs for
    // position 5.
    if (type != null) {
        if (type.isSelected) {
            // Only a selected type gets a count or range label, and a selected type whose
            // facetType matches no case keeps its current text.
            when (type.facetType) {
                "SINGLE" -> textView.text = type.title
                "MULTI" -> {
                    // The label is the title followed by the number of selected values, so "Size"
                    // with two picks shows "Size 2".
                    val itemCount = type.values.count { it.isSelected }
                    textView.text = String.format("%s %s", type.title, itemCount)
                }
                "RANGE" -> {
                    // In RTL the maximum is written first. With minSelected 10 and maxSelected 50,
                    // RTL shows "50 - 10" and LTR shows "10 - 50".
                    if (UiUtil.isLanguageRTLSupported()) {
                        textView.text = String.format(
                            "%s - %s",
                            type.range.maxSelected,
                            type.range.minSelected
                        )
                    } else {
                        textView.text = String.format(
                            "%s - %s",
                            type.range.minSelected,
                            type.range.maxSelected
                        )
                    }
                }
                "TREE_NAVIGATION" -> {
                    textView.text = type.title
                }
                "COLOR" -> {
                    val itemCount = type.values.count { it.isSelected }
                    textView.text = String.format("%s %s", type.title, itemCount)
                }
                "MULTI_HEADER_MULTI_CHOICE" -> {
                    // calculate total selected items count
                    var filterSelectedCount = 0
                    for (value in type.values) {
                        for (subValue in value.subValues) {
                            if (subValue.isSelected) filterSelectedCount++
                        }
                    }
                    textView.text = String.format("%s %s", type.title, filterSelectedCount)
                }
            }
        } else {
            textView.text = type.title
        }

        // the first chip shows its first selected value
        if (position == 0) {
            // On the first chip, the first selected value's title replaces any label set above. If
            // no value is selected, the earlier label stays.
            for (value in type.values) {
                if (value.isSelected) {
                    textView.text = value.title
                    break
                }
            }
        }
    }
    // Applies only to the chip at position 5 and only when the list holds more than five types;
    // that chip then stands for every type from index 4 onward.
    if (parentListSize != null && position == 5 && parentListSize.size > 5) {
        // count the types with a selection from the fifth type on
        var count = 0
        for (i in parentListSize.indices) {
            if (i >= 4) {
                if (parentListSize[i].facetType != null) {
                    // Each type adds at most 1. A RANGE type counts when either selected bound
                    // differs from its limit, so min 0, max 500 with 0 to 300 selected counts.
                    // TREE_NAVIGATION counts when the cache holds a non-empty tree for its key.
                    // Types with a null facetType are skipped.
                    when (parentListSize[i].facetType) {
                        "SINGLE" -> if (parentListSize[i].isSelected) count++
                        "MULTI" -> for (value in parentListSize[i].values) {
                            if (value.isSelected) {
                                count++
                                break
                            }
                        }
                        "RANGE" -> if (parentListSize[i].range.min.toFloat() != parentListSize[i].range.minSelected.toFloat() || parentListSize[i].range.max.toFloat() != parentListSize[i].range.maxSelected.toFloat()) count++
                        "TREE_NAVIGATION" -> if (CategoryTreeCache.getCategoryTreeSize(
                                parentListSize[i].key
                            ) > 0
                        ) count++
                        "COLOR" -> for (colorValue in parentListSize[i].values) {
                            if (colorValue.isSelected) {
                                count++
                                break
                            }
                        }
                        "MULTI_HEADER_MULTI_CHOICE" -> for (valueMulti in parentListSize[i].values) {
                            if (valueMulti.subValues.any { it.isSelected }) {
                                count++
                                break
                            }
                        }
                    }
                }
            }
        }
        // With two such types, the chip shows the more_filters string followed by "2" on the
        // selected background. With none, it shows the bare string on the unselected background.
        if (count > 0) {
            filterChipContainer.setBackgroundResource(R.drawable.filter_chip_selected_bg)
            textView.text = String.format(
                "%s %s",
                textView.context.resources.getString(R.string.more_filters),
                count
            )
        } else {
            filterChipContainer.setBackgroundResource(R.drawable.filter_chip_unselected_bg)
            textView.text = textView.context.resources.getString(R.string.more_filters)
        }
    }
}

/**
 * TextView overload of the same name. It writes the category's name as the text and does nothing
 * when either argument is null.
 */
fun setItemImage(view: TextView?, category: Category?) {
    if (category != null && view != null) view.text = category.name
}

fun setCurrencyFormatToPrice(textView: TextView, price: String) {
    val currencyFormat = getFormattedPriceValue(price.toDouble())
    textView.text = currencyFormat
}
//</editor-fold>
