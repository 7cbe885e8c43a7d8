/*
 * Applies a product listing response to the fragment and its view model when invoked with a
 * context: it stores the model and total count, sends category or search analytics, takes over
 * autocorrected text as element id and title, and rebuilds the filter chip row. When clearLists is
 * set and a request model exists, the response's filters and sort are written back into that
 * request as query strings and the listing is requested again with visible counts reset to zero.
 * Chips are gathered in fragment.filterTypes, which is cleared first, filled with filter types and
 * a leading sort chip, and then handed to the FilterChipAdapter.
 */
package com.selravik.tortalio.ksa.view.plp

import android.content.Context
import analytics.tracking.ProductAnalytics
import app.browse.util.generateFilterQueryString
import app.browse.util.generateSortQueryString
import app.databinding.VisualCatalogBinding
import app.filter.FilterChipAdapter
import com.selravik.ksa.tortalio.R
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.selravik.shared.browse.model.ProductModel
import com.selravik.shared.browse.model.ProductRequestModel
import com.selravik.shared.browse.model.Type

class ProductListResponseHandler(
    private val productModel: ProductModel?,
    private val fragment: ProductListFragment,
    private val clearLists: Boolean,
    private val productRequestModel: ProductRequestModel?
) : Function1<Context, Unit> {
    
    override fun invoke(context: Context) {
        // A null model leaves the fragment and view model untouched.
        productModel?.let { model ->
            fragment.viewModel.setProductModel(model)
            fragment.viewModel.totalProductCount.value = model.totalCount?.count

            if (fragment.requestType.equals("CATEGORY", ignoreCase = true)) {
                // For category requests, elementId, title and the total count must be non-null,
                // because the !! operators throw otherwise.
                ProductAnalytics.trackCategoryViewed(fragment.elementId!!, fragment.title!!, model.totalCount?.count!!)
                AnalyticsTracker.trackViewCategory(fragment.elementId!!, fragment.title!!, Pages.CATEGORY.value)
            }

            fragment.productAdapter?.setProductTotalCount(fragment.viewModel.totalProductCount.value)

            // Autocorrected text replaces the element id and is inserted into the plp_title format
            // string to build the title.
            if (model.autocorrect != null && !model.autocorrect.text.isNullOrEmpty()) {
                fragment.viewModel.setElementId(model.autocorrect.text)
                fragment.title = String.format(context.getString(R.string.plp_title), model.autocorrect.text)
            }

            fragment.viewModel.showProductCountLoadingView.set(false)
            fragment.viewModel.showProductCountView.set(true)
            // Cleared before rebuilding so chips from an earlier response do not carry over.
            fragment.filterTypes.clear()
            
            // Apply filter and sort if clearLists is true
            if (clearLists && productRequestModel != null) {
                // Filters and sort from the response are serialised back into the request, so the
                // fetch below is made with the state this response carries.
                model.filters?.let { filters ->
                    productRequestModel.filter = generateFilterQueryString(filters)
                }
                model.sort?.let { sort ->
                    productRequestModel.sortBy = generateSortQueryString(sort)
                }
                
                fragment.viewModel.filterData = model.filters
                fragment.viewModel.sortData = model.sort
                fragment.viewModel.productRequestModel = productRequestModel
                
                // Both visible counts restart at zero before the new fetch is started.
                fragment.viewModel.visibleProductCount.value = 0
                fragment.viewModel.uiVisibleProductCount.value = 0
                fragment.getProductListData()
            }
            
            fragment.hideLoading()
            
            // Only a count above zero shows the list and filters; a null or zero count goes to the
            // no-result listener instead, passing an empty string when elementId is null.
            if (model.totalCount != null && model.totalCount.count != null && model.totalCount.count > 0) {
                fragment.viewModel.totalProductCount.value = model.totalCount.count
                fragment.productAdapter?.setProductTotalCount(fragment.viewModel.totalProductCount.value)
                fragment.viewModel.updateViewVisibility(showProductList = true)
                fragment.viewModel.showFilterList.value = true

                if (fragment.requestType.equals("searchPhrase", ignoreCase = true)) {
                    // The search is reported to two separate trackers, and both need elementId and
                    // the count to be non-null.
                    app.analytics.AnalyticsTracker.trackSearch(searchString = fragment.elementId!!)
                    AnalyticsTracker.trackSearch(fragment.elementId!!, model.totalCount?.count!!)
                }
            } else {
                fragment.noSearchResultListener?.onNoSearchResult(model, fragment.elementId ?: "")
                AnalyticsTracker.trackSearch(fragment.elementId ?: "", model.totalCount?.count ?: 0)
            }
            
            // Fill type list in FilterData
            model.filters?.let { filters ->
                fragment.viewModel.filterData = filters
                filters.type?.let { typeList ->
                    if (typeList.isNotEmpty()) {
                        // More than five types keep the first four plus a synthetic more-filters
                        // chip; for example 7 types give 5 chips, while exactly 5 types are all
                        // added.
                        if (typeList.size > 5) {
                            for (i in 0 until 4) {
                                fragment.filterTypes.add(typeList[i])
                            }
                            // The synthetic chip is enabled and unselected, and its key
                            // more-filters marks it apart from real filter types.
                            val more = Type()
                            more.key = "more-filters"
                            more.title = context.getString(R.string.more_filters)
                            more.setEnable(true)
                            more.isSelected = false
                            fragment.filterTypes.add(more)
                        } else {
                            fragment.filterTypes.addAll(typeList)
                        }
                    }
                }
            }
            
            // Add Sort object in FilterData
            model.sort?.let { sort ->
                sort.values?.let { valuesList ->
                    if (valuesList.isNotEmpty()) {
                        sort.key = "sort"
                        // The sort chip is enabled only when the response has products, and it is
                        // marked selected as soon as any one of its values is selected.
                        sort.setEnable(model.products.size > 0)
                        for (value in valuesList) {
                            if (value.isSelected) {
                                sort.isSelected = true
                                break
                            }
                        }
                        // Added at index 0 after the types, so sort leads the row; 7 types
                        // therefore end up as sort, four types and more-filters.
                        fragment.filterTypes.add(0, sort)
                    }
                }
                fragment.viewModel.sortData = sort
            }
            
            // Load filter type string in list and set the adapter
            if (fragment.filterTypes.size > 0) {
                // a new adapter is only set when the current one shows view type 1 first
                if (fragment.filterChipAdapter?.getItemViewType(0) == 1) {
                    fragment.filterChipAdapter = FilterChipAdapter(fragment.filterTypes, fragment)
                    if (fragment.viewDataBinding != null && fragment.filterChipAdapter != null) {
                        (fragment.viewDataBinding as VisualCatalogBinding).rvFilterChips.adapter = fragment.filterChipAdapter
                    }
                }
                
                // Runs whether or not the adapter was replaced; a null adapter skips the update,
                // and a missing filterData type list is passed as an empty list.
                fragment.filterChipAdapter?.updateData(
                    fragment.filterTypes,
                    fragment.viewModel.filterData?.type ?: ArrayList()
                )
                
                // The scroll bar is linked to the chip list only after the data is set, and only
                // if the binding has one.
                fragment.viewDataBinding?.scrollBar?.let { scrollBar ->
                    scrollBar.setRecyclerView((fragment.viewDataBinding as VisualCatalogBinding).rvFilterChips, 120f)
                }
            } else {
                // With no chips at all, the filter row is hidden.
                fragment.viewModel.showFilterList.value = false
            }
        }
    }
}
