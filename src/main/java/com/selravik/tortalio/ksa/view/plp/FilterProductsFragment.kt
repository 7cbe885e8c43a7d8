/*
 * Builds a side panel of sort and filter controls for a product listing and re-queries the listing
 * each time a selection changes. onAttach reads the starting Filters, sort Type and request
 * parameters from the arguments, onCreateView obtains the view model and inflates one binding per
 * facet into chipContainer, and onViewCreated subscribes to the request's success and failure
 * results. Click listeners change the shared filter and sort objects in place, then call
 * refreshProductListing, which saves which sections are open in CategoryTreeCache, builds query
 * strings and starts the request while touches on the window are blocked. A success replaces
 * filter and sort with the response and keeps a Gson copy as filterTemp and sortTemp, a failure
 * restores from that copy, and both paths rebuild every view and unblock touches.
 */
package com.selravik.tortalio.ksa.view.plp

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.browse.filter.FilterPanelListener
import app.browse.filter.FilterSelectionListener
import app.browse.util.generateFilterQueryString
import app.browse.util.generateSortQueryString
import app.browse.util.getFormattedPriceValue
import app.browse.util.rotateFilterIcon
import app.checkout.util.EventObserver
import app.databinding.BrowseTypeBinding
import app.databinding.FilterMultiTypeLayoutBinding
import app.databinding.FilterBottomSheetBinding
import app.databinding.FilterSingleTypeLayoutBinding
import app.databinding.FilterItemsBinding
import app.databinding.FilterProductsBinding
import app.databinding.FilterRangeBinding
import app.databinding.TypeFilterBinding
import app.di.LoadingView
import app.ui.DialogHelper
import categorytree.CategoryTreeCache
import com.google.android.material.slider.RangeSlider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selravik.tortalio.TypefaceUtil
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.view.NetworkDialogFragment
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.network.util.NetworkUtil
import com.selravik.shared.browse.model.Filters
import com.selravik.shared.browse.model.Type
import com.selravik.shared.browse.model.Value
import com.tortalio.api.base.BaseFragment
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.floor
import logging.Logger

/**
 * View Filter for Product Listing Page
 */
class FilterProductsFragment : BaseFragment<FilterProductsBinding, FilterProductsVM>(), LoadingView {

    /**
     * Used in onCreateView to create FilterProductsVM, so it must be injected before the view is
     * created.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    /**
     * Assigned only through setViewModel in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: FilterProductsVM
    /**
     * Shown in the title; it comes first from the arguments and then from totalCount of each
     * successful response.
     */
    private var totalProductCount = 0

    /**
     * The live model that the facet views bind to and that click handlers change in place; it is
     * replaced by each successful response.
     */
    var filter: Filters? = null
    var sort: Type? = null
    /**
     * The last good state, restored into filter and sort when a request fails; after each success
     * it holds a Gson copy of the response.
     */
    var filterTemp: Filters? = null
    var sortTemp: Type? = null
    /**
     * elementId and campaignPhrase are passed unchanged to every callProductListingAPI call.
     */
    private var elementId: String? = null
    private var campaignPhrase: String? = null
    /**
     * Copied onto the view model's request model before the selection listener is told about a
     * response.
     */
    private var isOnlyFromSearch = false

    /**
     * Kept from onCreateView because every add*Filter method inflates with it, so none of them may
     * run before onCreateView.
     */
    private lateinit var layoutInflater: LayoutInflater
    /**
     * Passed to inflate with attachToRoot false, so it only supplies layout parameters; views are
     * added to chipContainer.
     */
    private var viewGroup: ViewGroup? = null
    private var networkDialog: NetworkDialogFragment? = null
    private var filterCallbackListener: FilterSelectionListener? = null
    private var attachedContext: Context? = null
    /**
     * Starts as an empty string, and onAttach replaces it only with a non-null argument, so the
     * request never receives a null requestType from this field.
     */
    private var requestType: String? = ""

    /**
     * Set as the click listener of the root binding in onCreateView.
     */
    private val filterPanelListener: FilterPanelListener = object : FilterPanelListener {

        // Assumes the host activity is KSAWelcomeActivity; any other host throws
        // ClassCastException here.
        override fun onViewClick() {
            (activity as KSAWelcomeActivity).closeRightDrawer()
        }

        // Selects only sort values whose key equals "relevance", ignoring case, and deselects
        // every other one; if no value has that key, no sort value stays selected.
        override fun onClearAllClick() {
            sort?.apply {
                for (value: Value in values) {
                    value.isSelected = value.key
                            .equals("relevance", true)
                }
            }

            // Resets each facet by its own model: the selected flag for SINGLE, the value flags
            // for COLOR and MULTI, the full bounds for RANGE, the sub-values for multi-header, and
            // the cache for tree navigation.
            filter?.apply {
                if (null != type) {
                    if (!type.isNullOrEmpty()) {
                        for (i: Int in type.indices) {
                            //Clears the selection for respective filters.
                            if (!TextUtils.isEmpty(type[i].facetType)) {
                                when (type[i].facetType) {
                                    "SINGLE" -> {
                                        type[i].isSelected = false
                                    }
                                    "TREE_NAVIGATION" -> {
                                        // Tree navigation state is kept in CategoryTreeCache
                                        // rather than in the values, so clearing the cached path
                                        // is what resets it.
                                        CategoryTreeCache.clearCategoryTree()
                                    }
                                    "COLOR",
                                    "MULTI" -> {
                                        for (value: Value in type[i].values) {
                                            value.isSelected = false
                                        }
                                    }
                                    "RANGE" -> {
                                        // With selected bounds equal to the full bounds,
                                        // addRangeFilter finds no difference and writes no price
                                        // description on the next rebuild.
                                        type[i].range.minSelected = type[i].range.min
                                        type[i].range.maxSelected = type[i].range.max
                                    }
                                    "MULTI_HEADER_MULTI_CHOICE" -> {
                                        // Only sub-values are cleared; the isSelected flag of each
                                        // header value stays as it was.
                                        for (values: Value in type[i].values) {
                                            for (value: Value in values.subValues) {
                                                value.isSelected = false
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Called inside filter?.apply, so with a null filter the sort is reset but no new
                // request is made.
                refreshProductListing()
            }
        }
    }

    /**
     * A SINGLE facet has no values to pick from; the isSelected flag of the Type itself is toggled
     * as a whole.
     */
    private fun addSingleFilter(filterType: Type) {
        val binding: FilterSingleTypeLayoutBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.filter_single_type_layout,
            viewGroup,
            false
        )
        binding.setType(filterType)
        binding.setFilterItemClickListener(object : FilterPanelListener.FilterTypeListener {
            override fun onFilterTypeClick(selectedType: Type) {
                selectedType.isSelected = !selectedType.isSelected
                // invalidateAll makes the binding re-read the changed flag before the request
                // starts.
                binding.invalidateAll()
                refreshProductListing()
            }

            override fun onFilterValueClick(index: Int, selectedValue: Value) {}
        })
        // When the cache reports this facet as expanded, building it clears that flag, flips its
        // selection and starts a request while the panel is still being assembled.
        if (filterType.isExpanded) {
            filterType.isExpanded = !filterType.isExpanded
            filterType.isSelected = !filterType.isSelected
            binding.invalidateAll()
            refreshProductListing()
        }
        (viewDataBinding as FilterProductsBinding).chipContainer.addView(binding.root)
    }

    /**
     * Sort is single choice: the header description shows the title of the first selected value
     * and stays unchanged if none is selected.
     */
    private fun addSortFilter(filterType: Type) {
        val binding: FilterItemsBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.sort_single_type_layout,
            viewGroup,
            false
        )
        for (value: Value in filterType.values) {
            if (value.isSelected) {
                filterType.description = value.title
                break
            }
        }
        binding.setType(filterType)
        binding.setFilterItemClickListener(object : FilterPanelListener.FilterTypeListener {
            override fun onFilterTypeClick(selectedType: Type) {
                // The icon's rotation is chosen from the state before the toggle below, e.g.
                // expanded true rotates with false and then collapses.
                if (selectedType.isExpanded) {
                    rotateFilterIcon(context!!, false, binding.expandIcon)
                } else {
                    rotateFilterIcon(context!!, true, binding.expandIcon)
                }
                // Recomputed on every header click so the header always names the current choice;
                // it stays empty when nothing is selected.
                selectedType.description = ""
                for (value: Value in selectedType.values) {
                    if (value.isSelected) {
                        selectedType.description = value.title
                        break
                    }
                }
                selectedType.isExpanded = !selectedType.isExpanded
                binding.invalidateAll()
            }

            // Acts like a radio group: every value is cleared and then the clicked one is
            // selected, so clicking the current choice keeps it and still sends a new request.
            override fun onFilterValueClick(index: Int, selectedValue: Value) {
                for (value: Value in filterType.values) {
                    value.isSelected = false
                }
                selectedValue.isSelected = true
                binding.typesList.adapter?.notifyDataSetChanged()
                refreshProductListing()
            }
        })
        (viewDataBinding as FilterProductsBinding).chipContainer.addView(binding.root)
    }

    /**
     * For example, selected values Red and Blue give the description "Red, Blue"; with none
     * selected the description from the model is left as it is.
     */
    private fun addMultiFilter(filterType: Type) {
        val binding: FilterMultiTypeLayoutBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.filter_multi_type_layout,
            viewGroup,
            false
        )
        // The list is shared with the listener below, which clears and refills it on each header
        // click instead of allocating a new one.
        val selectedValuesList: MutableList<String> = ArrayList()
        for (value: Value in filterType.values) {
            if (value.isSelected) {
                selectedValuesList.add(value.title)
            }
        }
        if (selectedValuesList.size > 0) {
            filterType.description = TextUtils.join(", ", selectedValuesList)
        }
        binding.setType(filterType)
        binding.setFilterItemClickListener(object : FilterPanelListener.FilterTypeListener {
            override fun onFilterTypeClick(selectedType: Type) {
                val imageView = binding.imageView
                if (selectedType.isExpanded) {
                    rotateFilterIcon(context!!, false, imageView)
                } else {
                    rotateFilterIcon(context!!, true, imageView)
                }
                selectedType.description = ""
                selectedValuesList.clear()
                for (value: Value in selectedType.values) {
                    if (value.isSelected) {
                        selectedValuesList.add(value.title)
                    }
                }
                if (selectedValuesList.size > 0) {
                    selectedType.description = TextUtils.join(", ", selectedValuesList)
                }
                selectedType.isExpanded = !selectedType.isExpanded
                binding.invalidateAll()
            }

            // Toggles a single value independently of the others, so a facet can hold several
            // choices at once.
            override fun onFilterValueClick(index: Int, selectedValue: Value) {
                selectedValue.isSelected = !selectedValue.isSelected
                binding.filterList.adapter?.notifyDataSetChanged()
                refreshProductListing()
            }
        })
        (viewDataBinding as FilterProductsBinding).chipContainer.addView(binding.root)
    }

    /**
     * Values form two levels; only the sub-values under each header value carry selections, and
     * those are the ones shown in the description.
     */
    private fun addMultiHeaderFilter(filterType: Type) {
        val binding: TypeFilterBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.filter_multi_header_type_layout,
            viewGroup,
            false
        )
        val selectedValuesList: MutableList<String> = ArrayList()
        for (values: Value in filterType.values) {
            for (value: Value in values.subValues) {
                if (value.isSelected) {
                    selectedValuesList.add(value.title)
                }
            }
        }
        if (selectedValuesList.size > 0) {
            filterType.description = TextUtils.join(", ", selectedValuesList)
        }
        binding.setType(filterType)
        binding.setFilterItemClickListener(object : FilterPanelListener.FilterTypeListener {
            override fun onFilterTypeClick(selectedType: Type) {
                if (selectedType.isExpanded) {
                    rotateFilterIcon(context!!, false, binding.icon)
                } else {
                    rotateFilterIcon(context!!, true, binding.icon)
                }
                // The toggle comes before the description is recomputed, which is harmless here
                // because the description does not depend on isExpanded.
                selectedType.isExpanded = !selectedType.isExpanded
                selectedValuesList.clear()
                selectedType.description = ""
                for (values: Value in selectedType.values) {
                    for (value: Value in values.subValues) {
                        if (value.isSelected) {
                            selectedValuesList.add(value.title)
                        }
                    }
                }
                if (selectedValuesList.size > 0) {
                    selectedType.description = TextUtils.join(", ", selectedValuesList)
                }
                binding.invalidateAll()
            }

            override fun onFilterValueClick(index: Int, selectedValue: Value) {
                selectedValue.isSelected = !selectedValue.isSelected
                binding.filterList.adapter?.notifyDataSetChanged()
                refreshProductListing()
            }
        })
        (viewDataBinding as FilterProductsBinding).chipContainer.addView(binding.root)
    }

    /**
     * Tree navigation keeps its path in CategoryTreeCache under the facet key, so the value clicks
     * below change the cache instead of lasting selections.
     */
    private fun addTreeNavigationFilter(filterType: Type) {
        val binding: FilterBottomSheetBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.filter_tree_navigation_type_layout,
                viewGroup, false
            )
        binding.setType(filterType)
        binding.setFilterItemClickListener(object : FilterPanelListener.FilterTypeListener {
            override fun onFilterTypeClick(selectedType: Type) {
                if (selectedType.isExpanded) {
                    rotateFilterIcon(context!!, false, binding.iconView)
                } else {
                    rotateFilterIcon(context!!, true, binding.iconView)
                }
                selectedType.isExpanded = !selectedType.isExpanded
                binding.invalidateAll()
            }

            // The flag is flipped first for every viewType; viewType 0 keeps that flip, viewType 1
            // flips it back, and any other viewType only keeps the flip without touching the
            // cache.
            override fun onFilterValueClick(index: Int, selectedValue: Value) {
                selectedValue.isSelected = !selectedValue.isSelected
                val viewType = selectedValue.viewType
                when {
                    viewType == 0 -> {
                        // viewType 0 removes the deepest category stored for this facet key.
                        CategoryTreeCache.removeLastCategoryElement(
                            filterType.key
                        )
                    }
                    viewType == 1 -> {
                        // The second flip undoes the first, e.g. false becomes true and then false
                        // again, so the value stays unchanged while its copy is added to the tree.
                        selectedValue.isSelected = !selectedValue.isSelected
                        // A Gson round trip stores a separate copy, so later changes to the list
                        // item do not alter the entry held in the cache.
                        CategoryTreeCache.addItemToCategoryTree(
                            filterType.key,
                            Gson().fromJson(Gson().toJson(selectedValue),
                                object : TypeToken<Value>() {}.type)
                        )
                    }
                }
                refreshProductListing()
            }
        })
        (viewDataBinding as FilterProductsBinding).chipContainer.addView(binding.root)
    }

    /**
     * Colors follow the same rules as MULTI: selected titles are joined for the description, and
     * each click toggles one value and sends a request.
     */
    private fun addColorFilter(filterType: Type) {
        val binding: BrowseTypeBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.filter_color_type_layout,
            viewGroup,
            false
        )

        val selectedValuesList: MutableList<String> = ArrayList()
        for (value: Value in filterType.values) {
            if (value.isSelected) {
                selectedValuesList.add(value.title)
            }
        }
        if (selectedValuesList.size > 0) {
            filterType.description = TextUtils.join(", ", selectedValuesList)
        }
        binding.setType(filterType)
        binding.setFilterItemClickListener(object : FilterPanelListener.FilterTypeListener {
            override fun onFilterTypeClick(selectedType: Type) {
                if (selectedType.isExpanded) {
                    rotateFilterIcon(context!!, false, binding.imageView)
                } else {
                    rotateFilterIcon(context!!, true, binding.imageView)
                }
                selectedType.description = ""
                selectedValuesList.clear()
                for (value: Value in selectedType.values) {
                    if (value.isSelected) {
                        selectedValuesList.add(value.title)
                    }
                }
                if (selectedValuesList.size > 0) {
                    selectedType.description = TextUtils.join(", ", selectedValuesList)
                }
                selectedType.isExpanded = !selectedType.isExpanded
                binding.invalidateAll()
            }

            override fun onFilterValueClick(index: Int, selectedValue: Value) {
                selectedValue.isSelected = !selectedValue.isSelected
                binding.recyclerView.adapter?.notifyDataSetChanged()
                refreshProductListing()
            }
        })
        (viewDataBinding as FilterProductsBinding).chipContainer.addView(binding.root)
    }

    /**
     * Comparing as floats treats "100" and "100.0" as equal; a bound that cannot be parsed as a
     * number throws here, outside the try block below.
     */
    private fun addRangeFilter(filterType: Type) {
        val binding: FilterRangeBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.filter_range_type_layout,
            viewGroup,
            false
        )

        if (filterType.range.min.toFloat() != filterType.range.minSelected.toFloat() ||
            filterType.range.max.toFloat() != filterType.range.maxSelected.toFloat()
        ) {
            // For example, min 0, max 500 and minSelected 50 give the description formatted 50,
            // then a comma, then formatted 500.
            filterType.description = "${
                getFormattedPriceValue(
                    filterType.range.minSelected.toDouble()
                )
            }" +
                    ", ${getFormattedPriceValue(filterType.range.maxSelected.toDouble())}"
        }
        binding.setType(filterType)
        try {
            if ((filterType.range != null) &&
                (filterType.range.min != null) &&
                (filterType.range.max != null)
            ) {
                // Rounding the lower bound down and the upper bound up keeps fractional bounds
                // inside the slider, e.g. 12.4 to 99.1 becomes 12 to 100; the selected thumbs are
                // rounded the same way.
                val valueFrom: Float =
                    floor(filterType.range.min?.toDouble()!!).toFloat()
                val valueTo: Float = ceil(filterType.range.max?.toDouble()!!).toFloat()
                val selectedMin: Float =
                    floor(filterType.range.minSelected?.toDouble()!!).toFloat()
                val selectedMax: Float =
                    ceil(filterType.range.maxSelected?.toDouble()!!).toFloat()
                // valueFrom and valueTo are set before values so the thumbs are checked against
                // the new range rather than the layout's defaults.
                binding.rangeSlider.valueFrom = valueFrom
                binding.rangeSlider.valueTo = valueTo
                binding.rangeSlider.values = listOf(selectedMin, selectedMax)
                // Thumb labels use the same price formatting as the description.
                binding.rangeSlider.setLabelFormatter { value: Float ->
                    return@setLabelFormatter formatSliderValue(value)
                }
                binding.rangeSlider.addOnSliderTouchListener(
                    object : RangeSlider.OnSliderTouchListener {
                        override fun onStartTrackingTouch(rangeSlider: RangeSlider) {}

                        // Only the release of a thumb changes the model, so dragging sends no
                        // requests; values[0] is the lower thumb and values[1] the upper one.
                        override fun onStopTrackingTouch(rangeSlider: RangeSlider) {
                            filterType.description = ""
                            // toInt truncates, e.g. 49.8 is stored as "49".
                            filterType.range.minSelected = rangeSlider.values[0].toInt().toString()
                            filterType.range.maxSelected = rangeSlider.values[1].toInt().toString()
                            binding.invalidateAll()
                            refreshProductListing()
                        }
                    }
                )
            }
        } catch (e: Exception) {
            // A parse or slider error is logged and the slider stays unconfigured, but the header
            // listener below is still installed.
            Logger.e(e)
        }
        binding.setFilterItemClickListener(object : FilterPanelListener.FilterTypeListener {
            override fun onFilterTypeClick(selectedType: Type) {
                if (selectedType.isExpanded) {
                    rotateFilterIcon(context!!, false, binding.iconImage)
                } else {
                    rotateFilterIcon(context!!, true, binding.iconImage)
                }
                selectedType.isExpanded = !selectedType.isExpanded
                // The description is only rewritten when the range differs from its bounds;
                // otherwise the text it already holds is kept.
                if (selectedType.range.min.toFloat() != selectedType.range.minSelected.toFloat() ||
                    selectedType.range.max.toFloat() != selectedType.range.maxSelected.toFloat()
                ) {
                    selectedType.description =
                        "${getFormattedPriceValue(selectedType.range.minSelected.toDouble())}" +
                                ", ${
                                    getFormattedPriceValue(selectedType.range.maxSelected.toDouble())
                                }"
                }

                binding.invalidateAll()
            }

            override fun onFilterValueClick(index: Int, selectedValue: Value) {}
        })
        (viewDataBinding as FilterProductsBinding).chipContainer.addView(binding.root)
    }

    /**
     * Reads the arguments written by newInstance; the context is stored because later steps cast
     * it to KSAWelcomeActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context

        val bundle = arguments
        if (null != bundle) {
            if (bundle.containsKey("TOTAL_PRODUCT_COUNT")) {
                val productCount = bundle.getInt("TOTAL_PRODUCT_COUNT")
                totalProductCount = productCount
            }
            if (bundle.containsKey("FILTER")) {
                // filter and filterTemp are both read from the same FILTER key, so each starts
                // with the passed-in filters.
                filter = bundle.getSerializable("FILTER") as Filters?
                filterTemp = bundle.getSerializable("FILTER") as Filters?
            }
            if (bundle.containsKey("IS_FROM_SEARCH")) {
                isOnlyFromSearch = bundle.getBoolean("IS_FROM_SEARCH")
            }
            if (bundle.containsKey("SORT")) {
                sort = bundle.getSerializable("SORT") as Type?
                sortTemp = bundle.getSerializable("SORT") as Type?
            }
            if (bundle.containsKey("ELEMENT_ID")) {
                elementId = bundle.getString("ELEMENT_ID")
            }
            if (bundle.containsKey("REQUEST_TYPE")) {
                // A REQUEST_TYPE key holding null keeps the empty default.
                if (null != bundle.getString("REQUEST_TYPE")) {
                    requestType = bundle.getString("REQUEST_TYPE")
                }
            }
            if (bundle.containsKey("CAMPAIGN_PHRASE")) {
                campaignPhrase = bundle.getString("CAMPAIGN_PHRASE")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The steps run in a fixed order: the inflater and container are saved and the view model
        // set before anything that inflates or uses viewModel, and the sort view is added before
        // the filters so it appears first in chipContainer.
        super.onCreateView(inflater, container, savedInstanceState)
        layoutInflater = inflater
        this@FilterProductsFragment.viewGroup = container
        setViewModel(
            ViewModelProvider(this, viewModelProviderFactory)
                .get(FilterProductsVM::class.java)
        )
        (viewDataBinding as FilterProductsBinding).titleText.text =
            TypefaceUtil.getStringSpannedWithFont(
                context,
                String.format(
                    resources.getString(R.string.view),
                    totalProductCount
                ),
                totalProductCount.toString(),
                "noto"
            )
        // Safe calls and casts on viewDataBinding both appear here; the casts throw if it is null
        // at this point.
        viewDataBinding?.setFilterClickListener(
            filterPanelListener)
        // Needs viewModel, so it must run after setViewModel.
        updateClearAllButtonState()
        addSortView()
        addFilterViews()
        return (viewDataBinding as FilterProductsBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host is assumed to be KSAWelcomeActivity; otherwise this cast throws.
        val kSAWelcomeActivity: KSAWelcomeActivity = attachedContext as KSAWelcomeActivity
        // An existing dialog under the same tag that refreshProductListing shows with is reused,
        // so only one offline dialog lives in the fragment manager.
        networkDialog =
            kSAWelcomeActivity.supportFragmentManager.findFragmentByTag("NO_NETWORK_POP_UP")
                    as NetworkDialogFragment?
        if (null == networkDialog) {
            networkDialog = NetworkDialogFragment.newInstance()
        }
        // On success the listener gets the request and response first, and then the panel adopts
        // the response's filters and sort as its new live state.
        viewModel.fetchProductListingSuccess.observe(
            viewLifecycleOwner,
            EventObserver { productModel ->
                viewModel.productRequestModel?.setIsOnlyFromSearch(isOnlyFromSearch)
                // Throws if the view model has no request model when a response arrives.
                filterCallbackListener?.onFilterSelected(viewModel.productRequestModel!!, productModel)
                filter = productModel.filters
                sort = productModel.sort
                // The snapshot holds independent copies of filter and sort.
                filterTemp = Gson().fromJson(Gson().toJson(productModel.filters),
                    object : TypeToken<Filters>() {}.type)
                sortTemp = Gson().fromJson(Gson().toJson(productModel.sort),
                    object : TypeToken<Type>() {}.type)
                // The response count is narrowed to Int for the title and the arguments-style
                // field.
                totalProductCount = productModel.totalCount.count.toInt()
                (viewDataBinding as FilterProductsBinding).titleText.text =
                    TypefaceUtil.getStringSpannedWithFont(
                        context,
                        String.format(
                            resources.getString(R.string.view),
                            totalProductCount
                        ),
                        totalProductCount.toString(),
                        "noto"
                    )
                // Rebuilding also stops the bounce animation and unblocks the touches that
                // refreshProductListing blocked.
                rebuildFilterViews()
            })

        // On failure the user is told the server did not respond and the panel rolls back to the
        // last good state.
        viewModel.fetchProductListingHandler.isFailed().observe(viewLifecycleOwner,
            object : Observer<Throwable?> {
                override fun onChanged(t: Throwable?) {
                    DialogHelper.showInformativeDialog(
                        attachedContext,
                        attachedContext!!.getString(R.string.error),
                                getString(R.string.ksa_server_not_reponding), null
                    )
                    // Copied again from the snapshot, so clicks after the rollback change only the
                    // copy and a later failure can still roll back.
                    filter = Gson().fromJson(Gson().toJson(filterTemp),
                        object : TypeToken<Filters>() {}.type)
                    sort = Gson().fromJson(Gson().toJson(sortTemp),
                        object : TypeToken<Type>() {}.type)
                    rebuildFilterViews()
                }
            })
    }

    /**
     * Runs after every response, successful or failed: it stops the loading animation, rebuilds
     * all facet views from the current model and unblocks touch input.
     */
    private fun rebuildFilterViews() {
        (viewDataBinding as FilterProductsBinding).iconImage.clearAnimation()
        viewModel.showBouncingBallAnimation.set(false)
        (viewDataBinding as FilterProductsBinding).chipContainer.removeAllViews()
        addSortView()
        addFilterViews()
        val window: Window? = activity?.window
        // Undoes the FLAG_NOT_TOUCHABLE set when the request started.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        updateClearAllButtonState()
    }

    /**
     * Each facet's open state is read from the cache before its view is built; entries with an
     * empty or unknown facetType get no view.
     */
    private fun addFilterViews() {
        filter?.apply {
            if ((null != type) && (!type.isNullOrEmpty())) {
                for (i: Int in type.indices) {
                    type[i].isExpanded = CategoryTreeCache.isFilterExpanded(type[i].key)
                    if (!TextUtils.isEmpty(type[i].facetType)) {
                        when (type[i].facetType) {
                            "SINGLE" -> addSingleFilter(type[i])
                            "MULTI" -> addMultiFilter(type[i])
                            "MULTI_HEADER_MULTI_CHOICE" -> addMultiHeaderFilter(type[i])
                            "COLOR" -> addColorFilter(type[i])
                            "RANGE" -> addRangeFilter(type[i])
                            "TREE_NAVIGATION" -> addTreeNavigationFilter(type[i])
                        }
                    }
                }
            }
        }
    }

    private fun refreshProductListing() {
        // The cache is cleared and then refilled from every current facet, so after the rebuild
        // exactly the sections open at click time are open again.
        CategoryTreeCache.clearExpandedFilterList()
        sort?.apply {
            CategoryTreeCache.setFilterExpanded(
                this.isExpanded,
                this.key ?: ""
            )
            // The query strings are kept on the view model and are also what
            // updateClearAllButtonState re-derives.
            viewModel.sortQueryString = generateSortQueryString(this)
        }
        filter?.apply {
            if ((null != type) && (type.isNotEmpty())) {
                for (typeItem: Type in type) {
                    CategoryTreeCache.setFilterExpanded(
                        typeItem.isExpanded,
                        typeItem.key
                    )
                }
            }
            viewModel.filterQueryString = generateFilterQueryString(this)
        }
        // Offline, the dialog is shown and no request is made, but the in-place selection change
        // stays in the model and on screen.
        if (NetworkUtil.isConnectionAvailable(context)) {
            val bounceAnim: Animation =
                AnimationUtils.loadAnimation(activity, R.anim.anim_bounce)
            (viewDataBinding as FilterProductsBinding).iconImage.startAnimation(bounceAnim)
            viewModel.callProductListingAPI(
                elementId,
                viewModel.sortQueryString, viewModel.filterQueryString,
                requestType, campaignPhrase
            )
            // Touches on the whole window stay blocked until rebuildFilterViews clears the flag
            // after success or failure.
            val window: Window? = activity?.window
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            networkDialog?.show(
                (attachedContext as KSAWelcomeActivity).supportFragmentManager,
                "NO_NETWORK_POP_UP"
            )
        }
    }

    /**
     * Optional; with no listener set, responses still update the panel.
     */
    fun setFilterCallbackListener(filterCallbackListener: FilterSelectionListener) {
        this.filterCallbackListener = filterCallbackListener
    }

    /**
     * The sort section is added only when the sort has a non-empty key and at least one value.
     */
    private fun addSortView() {
        sort?.apply {
            if (!this.key.isNullOrEmpty()) {
                this.isExpanded = CategoryTreeCache.isFilterExpanded(this.key)
                if (!values.isNullOrEmpty()) {
                    addSortFilter(this)
                }
            }
        }
    }

    /**
     * Clear all stays enabled unless the sort string equals "relevance", ignoring case, and the
     * filter string is empty; if filter or sort is null the flag is left unchanged.
     */
    private fun updateClearAllButtonState() {
        filter?.apply {
            sort?.apply {
                // Inside the nested apply, this is the sort Type, which is why the filter is
                // reached through the fragment.
                viewModel.isClearAllButtonEnabled.set(
                    !(
                            generateSortQueryString(
                                this
                            ).equals(
                                "relevance",
                                true
                            ) &&
                                    generateFilterQueryString(
                                        this@FilterProductsFragment.filter!!
                                    ).isEmpty()
                            )
                )
            }
        }
    }

    companion object {

        /**
         * The argument keys written here are the same ones onAttach reads; a null filter or sort
         * is stored and later skips its section.
         */
        fun newInstance(
            totalProductCount: Int,
            filters: Filters?,
            sort: Type?,
            elementId: String?,
            requestType: String?,
            campaignPhrase: String?,
            isOnlyFromSearch: Boolean
        ): FilterProductsFragment {
            val filterProductsFragment: FilterProductsFragment = FilterProductsFragment()
            val args = Bundle()
            args.putInt("TOTAL_PRODUCT_COUNT", totalProductCount)
            args.putSerializable("FILTER", filters)
            args.putSerializable("SORT", sort)
            args.putBoolean("IS_FROM_SEARCH", isOnlyFromSearch)
            args.putString("ELEMENT_ID", elementId)
            args.putString("REQUEST_TYPE", requestType)
            args.putString("CAMPAIGN_PHRASE", campaignPhrase)
            filterProductsFragment.arguments = args
            return filterProductsFragment
        }

        /**
         * Used as the RangeSlider label formatter so thumb labels match the price descriptions.
         */
        private fun formatSliderValue(value: Float): String {
            return getFormattedPriceValue(value.toDouble())
        }
    }

    /**
     * Throws until onCreateView has assigned the view model.
     */
    override fun getViewModel(): FilterProductsVM {
        return viewModel
    }

    fun setViewModel(viewModelInstance: FilterProductsVM) {
        this.viewModel = viewModelInstance
    }

    /**
     * Names the layout variable that the view model is bound to.
     */
    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.fragment_filter_products
    }

    /**
     * Loading is shown by the bounce animation and touch blocking, so this callback does nothing.
     */
    override fun hideLoading() {}
}
