/*
 * Binds search-screen views to search data and posts user choices onto the bus. Chip groups are
 * cleared and refilled with chips inflated from one layout, using either did-you-mean suggestions
 * or the recent-search store. Each chip click posts a StringPair or ChannelConfig event chosen by
 * the entry kind. The title helper picks one of three messages from the result count, suggestions
 * and autocorrect. The recommendation helpers feed item lists into RecommendationComponentView and
 * hide it when nothing is available.
 */
@file:JvmName("SearchViewHelper")

package app.search

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.android.material.chip.ChipGroup
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.TopItemsResponse
import com.selravik.tortalio.TypefaceUtil
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView
import com.selravik.tortalio.util.RecentSearchManager
import com.selravik.ksa.tortalio.R
import com.selravik.shared.browse.model.ProductModel
import com.selravik.shared.browse.model.RelatedSearchItem
import com.selravik.shared.search.BaseSearchResponse
import app.browse.model.StringPair
import app.click.RecommendationListener
import app.databinding.ChipBinding
import app.managers.RecentlyViewedDataManager
import app.model.ChannelConfig

/**
 * Does nothing when model is null. Otherwise the old chips are removed first, so a null or empty
 * suggestion list leaves the group empty.
 */
fun setSearchChips(chipGroup: ChipGroup, model: ProductModel?) {
    model?.apply {
        chipGroup.removeAllViews()
        val relatedList = model.didYouMean
        if (!relatedList.isNullOrEmpty()) {
            for (item in model.didYouMean) {
                // Inflated with a null parent and attachToParent false, so the root joins the
                // group only through the explicit addView below.
                val chipBinding = DataBindingUtil.inflate<ChipBinding>(
                            LayoutInflater.from(chipGroup.context),
                            R.layout.list_item_search_chips,
                            null,
                            false
                    )
                chipBinding.chip.text = item.text
                chipGroup.addView(chipBinding.root)
                chipBinding.chip.setOnClickListener { view ->
                    postRelatedSearchItem(item, view)
                }

            }
        }
    }
}

/**
 * Posts the suggestion text with a null second value; the clicked view is not used.
 */
private fun postRelatedSearchItem(item: RelatedSearchItem, view: View) {
    BusHelper.post(StringPair(item.text, null))
}

/**
 * Unlike setSearchChips, this always clears the group. With no entries it hides searchMainLayout
 * with INVISIBLE, which keeps its space in the layout.
 */
fun showRecentSearchView(chipGroup: ChipGroup, searchMainLayout: View) {
    chipGroup.removeAllViews()
    // Falls back to an empty list when the manager returns null, so the loop is skipped and the
    // layout ends up hidden.
    var recentSearch: MutableList<BaseSearchResponse> = ArrayList()
    if (RecentSearchManager.getInstance().recentSearch != null) {
        recentSearch = RecentSearchManager.getInstance().recentSearch
    }
    for (i in recentSearch.indices) {
        val chipBinding = DataBindingUtil.inflate<ChipBinding>(
                LayoutInflater.from(chipGroup.context),
                R.layout.list_item_search_chips,
                null,
                false
        )
        val searchResult = recentSearch[i]
        // The chip label depends on the kind of the recent search entry
        var text = ""
        when {
            searchResult.typeOfItem == 1 ->
                text = searchResult.text
            searchResult.typeOfItem == 4 ||
                    searchResult.typeOfItem == 2 ||
                    searchResult.typeOfItem == 5 ->
                text = searchResult.title
            searchResult.typeOfItem == 3 ->
                text = searchResult.adapterTitle
        }
        chipBinding.chip.text = text
        chipGroup.addView(chipBinding.root)
        chipBinding.chip.setOnClickListener { view ->
            postSearchResult(searchResult, view) }

    }
    if (recentSearch.isEmpty()) {
        searchMainLayout.visibility = View.INVISIBLE
    } else {
        searchMainLayout.visibility = View.VISIBLE
    }
}

/**
 * Chooses the event by kind. Kind 1 posts text, kind 3 posts a ChannelConfig built from itemType
 * and itemNo with 0 and false, kind 2 posts adapterTitle paired with key, and every other kind
 * posts title.
 */
private fun postSearchResult(
        searchResult: BaseSearchResponse,
        view: View
) {
    if (searchResult.typeOfItem == 1) {
        BusHelper.post(StringPair(searchResult.text, null))

    } else if (searchResult.typeOfItem == 3) {
        BusHelper.post(ChannelConfig(
                searchResult.itemType, searchResult.itemNo
                , 0, false))
    } else if (searchResult.typeOfItem == 2) {
        BusHelper.post(StringPair(searchResult.adapterTitle, searchResult.key))

    } else {
        BusHelper.post(StringPair(searchResult.title, null))
    }
}

/**
 * Leaves every view untouched when model is null or no branch matches. For example, a positive
 * count without autocorrect, or a null totalCount, changes nothing.
 */
fun setSearchTitle(tvSearchTitle: TextView, tvSearchDescription: TextView, searchText: String, model: ProductModel?, vContainerSearch: TextView?) {
    if (model != null) {
        val resources = tvSearchTitle.context.resources
        // A null totalCount makes this test and the next one false, because null never equals 0.
        // The search text is wrapped in quotes and that quoted part is set in the bold font.
        if(model.totalCount?.count == 0 &&
                (model.didYouMean == null || model.didYouMean.isEmpty()) &&
                model.autocorrect == null){
            tvSearchTitle.text = TypefaceUtil.getStringSpannedWithFont(tvSearchTitle.context,
                    resources.getString(R.string.we_have_turned_up_no_result_for, """"$searchText""""), """"$searchText"""",
                    "noto_bold")
            tvSearchDescription.text = resources.getString(R.string.try_again_using_different_spelling)
            tvSearchTitle.visibility = View.VISIBLE
            tvSearchDescription.visibility = View.VISIBLE
            vContainerSearch?.visibility = View.GONE
        }
        else if(model.totalCount?.count == 0 &&
                (model.didYouMean != null && model.didYouMean.isNotEmpty()) &&
                model.autocorrect == null){

            // Zero results with suggestions: only the title is changed, and the description view
            // keeps its current text and visibility.
            tvSearchTitle.text = TypefaceUtil.getStringSpannedWithFont(tvSearchTitle.context,
                    resources.getString(R.string.no_result_for, """"$searchText""""), """"$searchText"""",
                    "noto_bold")
            tvSearchTitle.visibility = View.VISIBLE
            vContainerSearch?.visibility = View.GONE
        }
        else if((model.totalCount?.count ?: 0) > 0 && model.autocorrect != null){
            // The title names the quoted corrected text, while the description formats
            // no_result_for with the raw, unquoted search text.
            tvSearchTitle.text = TypefaceUtil.getStringSpannedWithFont(tvSearchTitle.context,
                    resources.getString(R.string.showing_result_for, """"${model.autocorrect.text}""""), """"${model.autocorrect.text}"""",
                    "noto_bold")
            tvSearchDescription.text =  String.format(resources.getString(R.string.no_result_for), searchText)
            tvSearchTitle.visibility = View.VISIBLE
            tvSearchDescription.visibility = View.VISIBLE
            vContainerSearch?.visibility = View.GONE
        }
    }
}

/**
 * The first call resets the view to an empty list with a true flag before any data is used. A null
 * response stops there and leaves the view visible, while a null or empty item list hides it.
 */
fun setRecommendedForYouComponent(view: RecommendationComponentView, topItemsResponse: TopItemsResponse?, recommendationClickListener: RecommendationListener) {
    view.updateViewFromTypeNew(RecommendationComponentView.ViewType.RECOMMENDED_FOR_YOU, ArrayList<RetailItemCommunication>(), recommendationClickListener, true)
    topItemsResponse?.let {
        val topItemsList = topItemsResponse.topItemsList
        if (topItemsList != null && topItemsList.isNotEmpty()) {

            val retailItemCommunications = ArrayList<RetailItemCommunication>()

            for (item in topItemsResponse.topItemsList) {
                retailItemCommunications.add(item.retailItemComm)
            }
            view.updateViewFromTypeNew(RecommendationComponentView.ViewType.RECOMMENDED_FOR_YOU, retailItemCommunications, recommendationClickListener)
        } else {
            view.visibility = View.GONE
        }
    }
}
/**
 * Trims the recently viewed list to the configured count and passes it back to the manager before
 * showing it. For example, with a limit of 3 and 5 stored items, items 0 to 2 are kept.
 */
fun setRecentlyViewedComponent(view: RecommendationComponentView, recommendationClickListener: RecommendationListener) {
    val retailItemCommunications: MutableList<RetailItemCommunication>
    val instance = RecentlyViewedDataManager.getInstance()
    val recentlyViewedItems = instance?.getRecentlyViewedItems()
    val items = recentlyViewedItems?.recentlyViewedItems
    if (recentlyViewedItems != null && items != null && items.isNotEmpty()) {
        var count = 0
        retailItemCommunications = ArrayList()
        // Keep only as many items as the app configuration allows
        val recentlyViewedProductCount = AppConfigManager.getInstance().recentlyViewedProductCount
        // count keeps rising past the limit, so every item is visited but only the first
        // recentlyViewedProductCount are added. A limit of zero or less adds none.
        for (item in items) {
            if (count < recentlyViewedProductCount)
                retailItemCommunications.add(item)
            count++
        }
        // Mutates the object obtained from the manager and then hands it back through
        // updateRecentlyViewedItemList.
        recentlyViewedItems.recentlyViewedItems = retailItemCommunications
        instance?.updateRecentlyViewedItemList(recentlyViewedItems)
        view.updateViewFromTypeNew(RecommendationComponentView.ViewType.RECENTLY_VIEWED, retailItemCommunications, recommendationClickListener)
    } else {
        // Hides the view when the manager, its data or the item list is null, or when the list is
        // empty.
        view.visibility = View.GONE
    }
}
