/*
 * Drives a search screen: with no query it shows recent searches or a list of top searches, and
 * while text is typed it shows instant-search results in three lists (autocomplete words, category
 * suggestions, products). onCreateView gets SearchVM and binds each of the four adapters to its
 * RecyclerView; onViewCreated then observes the view model's top-search, instant-search and
 * search-text events. Taps on list items are posted through BusHelper as a StringPair or
 * ChannelConfig, and some item types are first saved as recent searches. Instant-search results
 * are drawn only while shouldObserveOther is true, and checkRecentItems sets it to false.
 */
package com.selravik.tortalio.ksa.view.search.view

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsTracker
import app.browse.model.StringPair
import app.checkout.util.EventObserver
import app.databinding.SearchFragmentBinding
import app.di.LoadingView
import app.model.ChannelConfig
import app.search.ui.BaseSearchViewHolder
import app.search.ui.ProductSearchAdapter
import app.search.ui.TopSearchAdapter

import com.selravik.base.AppConfigManager
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.util.RecentSearchManager
import com.selravik.tortalio.util.UiUtil
import com.selravik.shared.search.BaseSearchResponse
import com.selravik.shared.search.instant.InstantSearchResponse
import com.selravik.shared.search.top.TopSearchModel
import com.tortalio.api.base.BaseFragment

import javax.inject.Inject

class SearchFragment : BaseFragment<SearchFragmentBinding, SearchVM>(), LoadingView {

    /**
     * Throttle gate for instant-search calls. It stays false until onViewCreated has set up the
     * observers, then blocks further calls while a delayed call is pending.
     */
    private var canRequestInstantSearch: Boolean = false

    @Inject lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    internal lateinit var viewModel: SearchVM
    override fun getViewModel() = viewModel
    private var topSearchAdapter: TopSearchAdapter<BaseSearchResponse, BaseSearchViewHolder<*>>? = null
    private var autoCompleteAdapter: TopSearchAdapter<BaseSearchResponse, BaseSearchViewHolder<*>>? = null
    private var categoryAdapter: TopSearchAdapter<BaseSearchResponse, BaseSearchViewHolder<*>>? = null
    private var productAdapter: ProductSearchAdapter? = null
    /**
     * Last top-search result. When it is non-null, checkRecentItems and the clear button reuse it
     * and skip another topSearchHandler call.
     */
    var itemList: List<TopSearchModel>? = null
    var shouldObserveOther: Boolean = true

    private fun initViews() {
        setupTopSearchAdapter()
        setupClearButton()
        checkRecentItems()
    }

    private fun setupInstantSearchAdapters() {
        setupAutoCompleteAdapter()
        setupCategoryAdapter()
        setupProductAdapter()
    }

    private fun setupAutoCompleteAdapter() {
        autoCompleteAdapter = TopSearchAdapter()
        // Only type 5 items are saved as recent searches and posted by adapterTitle. Items of any
        // other type are posted by title, with null as the second value.
        autoCompleteAdapter!!.setTopSearchItemClickListner { position ->
            val item = autoCompleteAdapter!!.topSearchItemList[position]
            if (item.typeOfItem == 5) {
                viewModel.handleRecentSearch(item)
                BusHelper.post(StringPair(item.adapterTitle, null))
            } else {
                BusHelper.post(StringPair(item.title, null))
            }
        }
        viewDataBinding!!.recyclerTop.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        viewDataBinding!!.recyclerTop.adapter = autoCompleteAdapter
    }

    private fun setupCategoryAdapter() {
        categoryAdapter = TopSearchAdapter()
        // Type 2 items are saved and posted with their key as the second value. Other types are
        // posted by title with null.
        categoryAdapter!!.setTopSearchItemClickListner { position ->
            val item = categoryAdapter!!.topSearchItemList[position]
            if (item.typeOfItem == 2) {
                viewModel.handleRecentSearch(item)
                BusHelper.post(StringPair(item.adapterTitle, item.key))
            } else {
                BusHelper.post(StringPair(item.title, null))
            }
        }
        viewDataBinding!!.recyclerBottom.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        viewDataBinding!!.recyclerBottom.adapter = categoryAdapter
    }

    private fun setupProductAdapter() {
        productAdapter = ProductSearchAdapter()
        productAdapter!!.setProductSearchItemClickListner { position ->
            val item = productAdapter!!.productList[position]
            // The title is overwritten with adapterTitle before anything else, so the
            // recent-search entry and the analytics event both get adapterTitle. Items that are
            // not type 3 do nothing beyond this assignment.
            item.title = item.adapterTitle
            if (item.typeOfItem == 3) {
                viewModel.handleRecentSearchForProduct(item)
                BusHelper.post(ChannelConfig(item.itemType, item.itemNo, 0, false))
                AnalyticsTracker.trackSearch(searchString = item.title)
            }

        }
        viewDataBinding!!.recyclerResults.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        viewDataBinding!!.recyclerResults.adapter = productAdapter
    }

    private fun setupTopSearchAdapter() {
        topSearchAdapter = TopSearchAdapter()
        topSearchAdapter!!.setTopSearchItemClickListner { position ->
            val item = topSearchAdapter!!.topSearchItemList[position]
            // Type 1 items are posted by their text field, not by title or adapterTitle.
            if (item.typeOfItem == 1) {
                viewModel.handleRecentSearch(item)
                BusHelper.post(StringPair(item.text, null))
            } else {
                BusHelper.post(StringPair(item.title, null))
            }
        }
        viewDataBinding!!.recyclerFilters.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        viewDataBinding!!.recyclerFilters.adapter = topSearchAdapter
    }

    private fun showAutoCompleteResults(it: InstantSearchResponse) {
        // The word list and the configured result count go through UiUtil.findTopK. The current
        // query is read with peekContent, which does not consume the search-text event.
        autoCompleteAdapter!!.setTopSearchItemList(UiUtil.findTopK(it.autoCompleteWords.words,
            AppConfigManager
                .getInstance().autoCompleteInstantSearchResultCount) as MutableList<BaseSearchResponse>, viewModel.searchText.value?.peekContent())
        viewDataBinding!!.dataContainer.visibility = View.VISIBLE
    }

    private fun showCategoryResults(it: InstantSearchResponse) {
        categoryAdapter!!.setTopSearchItemList(UiUtil.findTopK(it.categorySuggestions.categories,
            AppConfigManager
                .getInstance().categorySuggestionInstantSearchResultCount) as MutableList<BaseSearchResponse>, viewModel.searchText.value?.peekContent())
        viewDataBinding!!.filtersContainer.visibility = View.VISIBLE
    }

    private fun showProductResults(it: InstantSearchResponse) {
        productAdapter!!.setProductList(UiUtil.findTopK(it.products, AppConfigManager.getInstance().productInstantSearchResultCount) as MutableList<com.selravik.shared.search.instant.Product>)
        viewDataBinding!!.categoryContainer.visibility = View.VISIBLE
    }

    fun checkRecentItems(){
        shouldObserveOther = false
        // A null recent-search list is treated as empty, so the branch below shows top searches.
        val recentSearches = if (RecentSearchManager.getInstance().recentSearch != null) RecentSearchManager.getInstance().recentSearch else ArrayList<BaseSearchResponse>()

        // With recent searches, ratingContainer is GONE and takes no space. Without them,
        // priceContainer is only INVISIBLE and keeps its space.
        if (recentSearches!!.size > 0) {
            viewDataBinding!!.priceContainer.visibility = View.VISIBLE
            viewDataBinding!!.ratingContainer.visibility = View.GONE
        }else{
            if (itemList != null) {
                topSearchAdapter!!.setTopSearchItemList(itemList, "")
            } else {
                viewModel.topSearchHandler.callApi()
            }
            viewDataBinding!!.priceContainer.visibility = View.INVISIBLE
            viewDataBinding!!.ratingContainer.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model must be assigned before initViews, because checkRecentItems may call
        // viewModel.topSearchHandler.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(SearchVM::class.java)
        initViews()
        // The instant-search adapters are attached here, before any instant-search event is
        // observed in onViewCreated, so the show methods can use them with !!.
        setupInstantSearchAdapters()
        return viewDataBinding!!.root
    }

    override fun onResume() {
        super.onResume()

        // The screen name is reported on every resume, not only the first.
        AnalyticsHelper.getInstance().setScreenName(activity, "search", SearchFragment::class.java.simpleName)
    }

    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.search_fragment_layout
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding needs a lifecycle owner so LiveData used in the layout updates the views.
        viewDataBinding!!.lifecycleOwner = this

        viewModel.topSearchSucess.observe(viewLifecycleOwner, EventObserver {
            // The result is cached so that later empty queries and the clear button can redraw top
            // searches without a new call.
            itemList = it.itemList
            topSearchAdapter!!.setTopSearchItemList(itemList, "")
        })

        viewModel.instantSearchSucess.observe(viewLifecycleOwner, EventObserver {
            // A failed response, or one that arrives while shouldObserveOther is false, only hides
            // sortContainer. The three result lists keep whatever they showed before.
            if (it.isSuccessful && shouldObserveOther) {
                viewDataBinding!!.emptyContainer.visibility = View.INVISIBLE
                viewDataBinding!!.sortContainer.visibility = View.VISIBLE

                if (viewModel.isAutoCompleteAvailable(it)) {
                    showAutoCompleteResults(it)
                } else {
                    hideAutoCompleteResults()
                }

                if (viewModel.isCategoriesAvailable(it)) {
                    showCategoryResults(it)
                } else {
                    hideCategoryResults()
                }

                if (viewModel.isProductsAvailable(it)) {
                    showProductResults(it)
                } else {
                    hideProductResults()
                }
            } else {
                viewDataBinding!!.sortContainer.visibility = View.INVISIBLE
            }
        })

        // Set only after the observers above exist, so the first keystroke can start a request.
        canRequestInstantSearch = true
        viewModel.searchText.observe(viewLifecycleOwner, EventObserver {
            if (!it.isEmpty()) {
                viewDataBinding!!.emptyContainer.visibility = View.INVISIBLE
                viewDataBinding!!.sortContainer.visibility = View.VISIBLE

                // Throttle instant search requests to at most one per 300 ms
                if (canRequestInstantSearch) {
                    canRequestInstantSearch = false
                    // Example: keystrokes at 0, 100 and 250 ms. The first one clears the gate and
                    // schedules the call. The next two are ignored. At 300 ms the gate reopens and
                    // one call runs, so a keystroke at 350 ms schedules the next call. The Handler
                    // posts to the looper of the thread that creates it.
                    Handler().postDelayed({
                        canRequestInstantSearch = true
                        viewModel.instantSearchResponseHandler.callApi()
                    }, 300)
                }
            } else {
                // An empty query goes back to the recent-search or top-search view. This also sets
                // shouldObserveOther to false.
                checkRecentItems()

                viewDataBinding!!.sortContainer.visibility = View.INVISIBLE
                viewDataBinding!!.emptyContainer.visibility = View.VISIBLE

            }
        })

    }

    override fun hideLoading() {
        // Clears the loading flag on the view model, which the layout can observe through the
        // binding.
        viewModel.setIsLoading(false)
    }

    private fun setupClearButton() {
        // Tapping titleText clears stored recent searches, then shows top searches from cache or
        // from a new call. The container changes match the empty branch of checkRecentItems, but
        // shouldObserveOther is left unchanged.
        viewDataBinding!!.titleText.setOnClickListener {
            RecentSearchManager.getInstance().clearRecentSearch()
            if (itemList != null) {
                topSearchAdapter!!.setTopSearchItemList(itemList, "")
            } else {
                viewModel.topSearchHandler.callApi()
            }
            viewDataBinding!!.priceContainer.visibility = View.INVISIBLE
            viewDataBinding!!.ratingContainer.visibility = View.VISIBLE
        }
    }

    private fun hideAutoCompleteResults() {
        // GONE, not INVISIBLE, so an empty section takes no space in the results.
        viewDataBinding!!.dataContainer.visibility = View.GONE
    }

    private fun hideCategoryResults() {
        viewDataBinding!!.filtersContainer.visibility = View.GONE
    }

    private fun hideProductResults() {
        viewDataBinding!!.categoryContainer.visibility = View.GONE
    }

    companion object {

        /**
         * Builds the fragment with no arguments. All its state comes from SearchVM and
         * RecentSearchManager.
         */
        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }

}
