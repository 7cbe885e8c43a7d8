package com.selravik.tortalio.ksa.view.plp

import catalog.callbacks.VisualCatalogBannerVisibilityListener
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.filter.FilterPanelListener
import app.browse.filter.FilterSelectionListener
import app.browse.model.PlpClickEvent
import app.checkout.util.EventObserver
import app.click.RecommendationListener
import app.databinding.VisualCatalogBinding
import app.di.LoadingView
import app.filter.FilterChipAdapter
import app.filter.ProductListAdapter
import app.product.listener.ProductItemClickListener
import app.product.listener.WishlistListener
import app.search2.SearchResultListener
import com.selravik.base.browse.model.CatalogElementTree
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.browse.model.Product
import com.selravik.shared.browse.model.ProductModel
import com.selravik.shared.browse.model.ProductRequestModel
import com.selravik.shared.browse.model.Type
import com.selravik.shared.cart.model.ShoppingBagItem
import com.selravik.tortalio.WelcomeActivity
import com.selravik.tortalio.browse.event.PerformPlpClickType
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.BaseFragmentForNewModules
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.pip.ProductDetailsFragment
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.view.plp.paging.ProductListLoadStateAdapter
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView
import com.tortalio.api.base.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Product listing page (PLP): the products of a category, a search phrase or a campaign, loaded
 * page by page as the list scrolls, with a row of filter/sort chips and the filter panel in the
 * right drawer. Hosted by ProductListBaseFragment, which swaps it for the no-result screen when a
 * search finds nothing. The paging, load-state, response and rating helpers in this package work on
 * the members below.
 */
class ProductListFragment : BaseFragment<VisualCatalogBinding, ProductListingViewModel>(), LoadingView,
    WishlistListener, ProductItemClickListener, FilterPanelListener.FilterChipListener,
    FilterSelectionListener {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    // internal: the JVM getter of a public property would clash with getViewModel()
    internal lateinit var viewModel: ProductListingViewModel

    /** CATEGORY, searchPhrase or a campaign type, as the host passes it. */
    internal var requestType: String? = null

    /** The category key or the search phrase the list is for. */
    internal var elementId: String? = null

    internal var title: String? = null

    internal var productAdapter: ProductListAdapter? = null

    internal var filterChipAdapter: FilterChipAdapter? = null

    /** The chips shown above the list: sort first, then up to five filter types. */
    internal val filterTypes: ArrayList<Type> = ArrayList()

    internal var noSearchResultListener: SearchResultListener? = null

    private var catalogElementTree: CatalogElementTree? = null
    private var description: String? = null
    private var imageUrl: String? = null
    private var campaignPhrase: String? = null
    private val footerLoading = ObservableBoolean(false)
    private var productListJob: Job? = null
    private var wishlistCallBackListener: RecommendationListener.WishlistCallback? = null
    private val plpClickReceiver = PlpClickReceiver()
    private var shownCountListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun getViewModel(): ProductListingViewModel = viewModel

    override val bindingVariable: Int get() = BR.viewModel

    override val layoutId: Int get() = R.layout.visual_catalog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { args ->
            catalogElementTree = args.getSerializable(CATALOG_ELEMENT_TREE) as CatalogElementTree?
            requestType = args.getString(REQUEST_TYPE)
            campaignPhrase = args.getString(SPECIAL_CAMPAIGN)
            title = args.getString(PRODUCT_TITLE)
            description = args.getString(PRODUCT_DESCRIPTION)
            imageUrl = args.getString(PRODUCT_IMAGE)
            // A search lists the phrase's products, a special list its campaign's; everything else
            // lists a category, by its key where the host passes one beside its name (a category
            // picked in search results).
            elementId = (if ("CATEGORY".equals(requestType, ignoreCase = true)) args.getString(CATEGORY_KEY) else null)
                ?: args.getString(SEARCH_PHRASE) ?: args.getString(CATEGORY_KEY) ?: campaignPhrase
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this, viewModelProviderFactory)[ProductListingViewModel::class.java]
        viewModel.requestType = requestType
        viewModel.campaignPhrase = campaignPhrase
        viewModel.onlyFromSearch = requestType.equals(SEARCH_REQUEST, ignoreCase = true)
        viewModel.productRequestModel?.setIsOnlyFromSearch(viewModel.onlyFromSearch)
        viewModel.setElementId(elementId)
        viewModel.setCategoryKey(arguments?.getString(CATEGORY_KEY))
        viewModel.setCatalogElementTree(catalogElementTree)
        viewModel.showProductTitle(title)
        viewModel.showProductDes(description)
        viewModel.showProductImage(imageUrl)
        return super.onCreateView(inflater, container, savedInstanceState)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewDataBinding as VisualCatalogBinding
        // A category's sub-category banners open their own list; when they show, the binding hides
        // the header title and image itself, so nothing more is done on their visibility.
        binding.setVisualCatalogBannerClickListener(VisualCatalogBannerClickListener())
        binding.setVisualCatalogBannerVisibilityListener(object : VisualCatalogBannerVisibilityListener {
            override fun isVisualCatalogBannerVisible(isVisable: Boolean) {}
        })

        // Chips show placeholders until the first answer; ProductListResponseHandler swaps them.
        filterChipAdapter = FilterChipAdapter(filterTypes, this, true)
        binding.rvFilterChips.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvFilterChips.adapter = filterChipAdapter

        val adapter = ProductListAdapter(this, this, recommendationListener)
        productAdapter = adapter
        val footer = ProductListLoadStateAdapter({ adapter.retry() }, footerLoading)
        adapter.addLoadStateListener(ProductListLoadStateHandler(footer, this))
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Products take one column; the footer and the line/similar/recommended rows the whole width.
            override fun getSpanSize(position: Int): Int =
                if (position < adapter.itemCount && adapter.getItemViewType(position) !in 2..5) 1 else 2
        }
        binding.productList.layoutManager = layoutManager
        binding.productList.adapter = adapter.withLoadStateFooter(footer)
        binding.productList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) fetchVisibleRatings(layoutManager)
            }
        })
        // The counter ("showing n of total") follows the products laid out down to the last one on screen.
        val countListener = ViewTreeObserver.OnGlobalLayoutListener { countShownProducts(layoutManager) }
        shownCountListener = countListener
        binding.productList.viewTreeObserver.addOnGlobalLayoutListener(countListener)

        viewModel.fetchProductListSuccess.observe(viewLifecycleOwner, EventObserver { model ->
            ProductListResponseHandler(model, this, false, viewModel.productRequestModel).invoke(requireContext())
            fetchVisibleRatings(layoutManager)
        })
        viewModel.setIsLoading(true)
        getProductListData()
    }

    override fun onDestroyView() {
        // The view is off the window by now; the listener sits on the window's observer.
        shownCountListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        shownCountListener = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        BusHelper.register(plpClickReceiver)
    }

    override fun onPause() {
        super.onPause()
        BusHelper.unregister(plpClickReceiver)
    }

    /**
     * Starts (again) collecting the paged products for the current request into the adapter; a
     * previous collection stops first.
     */
    fun getProductListData() {
        productListJob?.cancel()
        productListJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getProductList(viewModel.productRequestModel).collect(PagingDataCollector(this@ProductListFragment))
        }
    }

    /** The products from the top of the list down to the last one on screen, for the counter. */
    private fun countShownProducts(layoutManager: GridLayoutManager) {
        val products = productAdapter?.snapshot() ?: return
        val last = minOf(layoutManager.findLastVisibleItemPosition(), products.size - 1)
        val shown = (0..last).count { products[it]?.viewType == Product.ItemType.PRODUCT_LIST_ITEM }
        if (viewModel.uiVisibleProductCount.value != shown) viewModel.uiVisibleProductCount.value = shown
    }

    /** Reads the ratings of the products on screen that have none yet. */
    private fun fetchVisibleRatings(layoutManager: GridLayoutManager) {
        val adapter = productAdapter ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first < 0 || last < first) return
        val products = adapter.snapshot()
        for (position in first..minOf(last, products.size - 1)) {
            val product = products[position] ?: continue
            if (product.viewType != Product.ItemType.PRODUCT_LIST_ITEM || product.itemNo.isNullOrEmpty()) continue
            viewModel.visibleItemsMap[product.itemNo] = position
            if (product.ratingValue == null) {
                val fetcher = ProductRatingFetcher(product, this)
                viewLifecycleOwner.lifecycleScope.launch { with(fetcher) { fetchRating() } }
            }
        }
    }

    override fun hideLoading() {
        if (this::viewModel.isInitialized) viewModel.setIsLoading(false)
    }

    fun setSearchResultListener(listener: SearchResultListener) {
        noSearchResultListener = listener
    }

    /** Wishlist hearts changed elsewhere: the cards are redrawn with the current state. */
    fun updateItemForWishlist() {
        hideLoading()
        productAdapter?.notifyDataSetChanged()
        wishlistCallBackListener?.addedToWishlist()
    }

    /**
     * Opens the filter and sort panel in the main activity's right drawer with the current answer's
     * filters and sort; [fromToolbar] tells a tap on the toolbar's filter icon from a tap on a chip.
     */
    fun openFilterScreen(fromToolbar: Boolean) {
        Timber.d("open filter panel, from toolbar: %s", fromToolbar)
        val filterFragment = FilterProductsFragment.newInstance(
            viewModel.totalProductCount.value ?: 0,
            viewModel.filterData,
            viewModel.sortData,
            viewModel.elementId.value,
            requestType,
            campaignPhrase,
            viewModel.onlyFromSearch
        )
        filterFragment.setFilterCallbackListener(this)
        (activity as? KSAWelcomeActivity)?.setAndOpenRightFragmentInContainer(filterFragment)
    }

    override fun onFilterChipClick(typePosition: Int, value: Type) {
        openFilterScreen(false)
    }

    /** The panel fetched the list for a new selection: apply it and load the list again. */
    override fun onFilterSelected(request: ProductRequestModel, filterOption: ProductModel) {
        (activity as? KSAWelcomeActivity)?.closeRightDrawer()
        ProductListResponseHandler(filterOption, this, true, request).invoke(requireContext())
    }

    override fun onProductItemClick(position: Int) {
        val product = productAdapter?.snapshot()?.getOrNull(position) ?: return
        openProductDetail(product.itemNo, product.itemType)
    }

    /** A row's tap (ProductListAdapter): the item's type comes first, then its number. */
    override fun onProductItemClick(itemType: String, itemNo: String, itemPosition: Int) {
        openProductDetail(itemNo, itemType)
    }

    private fun openProductDetail(itemNo: String?, itemType: String?) {
        (activity as? WelcomeActivity)?.updateContentFragment(ProductDetailsFragment.newInstance(itemNo, itemType), true)
    }

    override fun addToWishlist(retailItemCommunication: RetailItemCommunication, position: Int) {
        wishlistCallBackListener = null
        openWishListSheet(retailItemCommunication)
    }

    /** The host's wishlist sheet takes the product with quantity 1. */
    private fun openWishListSheet(item: RetailItemCommunication) {
        try {
            val bagItem = ShoppingBagItem(item.itemNo, "1", item.itemType, item.itemUnitCode, item.price.toString(), item.storeNo)
            bagItem.retailItemCommunications = item
            (parentFragment as? BaseFragmentForNewModules)?.openWishListBottomSheet(bagItem)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private val recommendationListener = object : RecommendationListener {
        override fun onItemClick(
            viewType: RecommendationComponentView.ViewType,
            position: Int,
            item: RetailItemCommunication,
            homeScreenComponent: HomeScreenComponent?,
            collectionItemPositionInList: Int
        ) {
            openProductDetail(item.itemNo, item.itemType)
        }

        override fun onProductReviewClick(itemNo: String, response: ReviewRatingResponse) {
            KSAUtils.productReviewClick(itemNo, response, requireActivity())
        }

        override fun onWishlistClick(
            viewType: RecommendationComponentView.ViewType,
            position: Int,
            item: RetailItemCommunication,
            wishListCallback: RecommendationListener.WishlistCallback
        ) {
            wishlistCallBackListener = wishListCallback
            openWishListSheet(item)
        }
    }

    /**
     * Remembers which nested row was tapped (a related search, a recommended category), so the list
     * scrolls back there when the user returns.
     */
    inner class PlpClickReceiver {
        @Subscribe
        fun onPlpClick(event: PlpClickEvent) {
            viewModel.rootViewClickedPosition = event.clickedPosition
            viewModel.nestedViewClickedPosition = event.nestedViewClickedPosition
            viewModel.plpViewType = event.type
            if (event.type == PerformPlpClickType.RECOMMENDED) {
                productAdapter?.scrollToPositionRecomendedProductAdapter(event.nestedViewClickedPosition)
            }
        }
    }

    companion object {
        private const val CATALOG_ELEMENT_TREE = "CATALOG_ELEMENT_TREE"
        private const val SEARCH_PHRASE = "searchPhrase"
        private const val CATEGORY_KEY = "categoryKey"
        private const val PRODUCT_TITLE = "productTitle"
        private const val PRODUCT_DESCRIPTION = "productDes"
        private const val PRODUCT_IMAGE = "productImage"
        private const val REQUEST_TYPE = "requestType"
        private const val SPECIAL_CAMPAIGN = "special"
        private const val SEARCH_REQUEST = "searchPhrase"

        /**
         * True while a search-only list that fits in the PLP threshold is on its first opening: its
         * last page then gets the similar, recommended and recently-searched rows.
         */
        private var plpOpenFirstTime = true

        @JvmStatic
        fun isPlpOpenFirstTime(): Boolean = plpOpenFirstTime

        @JvmStatic
        fun setPlpOpenFirstTime(value: Boolean) {
            plpOpenFirstTime = value
        }

        @JvmStatic
        fun newInstance(
            catalogElementTree: CatalogElementTree?,
            searchPhrase: String?,
            categoryKey: String?,
            productTitle: String?,
            productDescription: String?,
            productImage: String?,
            requestType: String?,
            specialCampaign: String?
        ): ProductListFragment {
            // A newly opened list starts over.
            plpOpenFirstTime = true
            val args = Bundle()
            if (catalogElementTree != null) args.putSerializable(CATALOG_ELEMENT_TREE, catalogElementTree)
            args.putString(SEARCH_PHRASE, searchPhrase)
            args.putString(CATEGORY_KEY, categoryKey)
            args.putString(PRODUCT_TITLE, productTitle)
            args.putString(PRODUCT_DESCRIPTION, productDescription)
            args.putString(PRODUCT_IMAGE, productImage)
            args.putString(REQUEST_TYPE, requestType)
            args.putString(SPECIAL_CAMPAIGN, specialCampaign)
            return ProductListFragment().apply { arguments = args }
        }
    }
}
