/*
 * Fragment that hosts one recommendation card (cvSimilarProduct) and fills it from one of several
 * sources. updateProductCardView serves home-screen components: static ones fetch product cards
 * through ProductService, and dynamic ones call the popular-product API. updateViewFromType serves
 * the other card kinds: similar, alternative, recently viewed, easy pick and wish list. Each path
 * first draws a placeholder, then registers observers on view-model LiveData scoped to
 * viewLifecycleOwner, and redraws the card when data arrives. Failures or empty data usually hide
 * the card. The loading flag in RecommendationVM is set along each path, and viewModel is only
 * usable after onCreateView.
 */
package com.selravik.tortalio.ksa.view.recommendation

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.click.RecommendationListener
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RecommendationsResponse
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.homescreen.PopularProductResponse
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.network.AppError
import com.selravik.network.util.ServiceCallback
import com.selravik.shared.browse.model.RetailItemComListing
import com.selravik.shared.cart.model.MultiWishListResponse
import com.selravik.shared.products.service.ProductService
import com.tortalio.api.base.BaseFragment
import app.databinding.RecommendationBinding6 as RecommendationBinding
import app.checkout.util.Event
import app.checkout.util.EventObserver
import app.homescreen.listener.HomeScreenClickListener.SeeMoreClickListener
import app.di.LoadingView
import logging.Logger
import app.managers.RecentlyViewedDataManager
import wishlist.WishListManager
import java.util.ArrayList

/**
 * Implements LoadingView so that hideLoading clears the view model's loading flag.
 */
class RecommendationFragment : BaseFragment<RecommendationBinding, RecommendationVM>(),
    LoadingView {
    /**
     * This must be assigned before onCreateView runs, because onCreateView reads it to build the
     * view model.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    /**
     * This is set in onCreateView. Every other method reads it, so none may be called before the
     * view is created.
     */
    internal lateinit var viewModel: RecommendationVM
    override fun getViewModel() = viewModel

    /**
     * Receives the result of getProductCardAsync. An error flag or an empty or null item list
     * hides the card. A non-empty list is handed to the view model, where updateProductCardView's
     * observer picks it up.
     */
    private val productListingCallback: ServiceCallback<RetailItemComListing?> = object :
        ServiceCallback<RetailItemComListing?>() {
        override fun done(
            response: RetailItemComListing?,
            appError: AppError?,
            exception: Exception?
        ) {
            Logger.d("call=== product Response service")
            // An error response hides the card and sets loading to true.
            if (response != null && response.isError) {
                viewDataBinding!!.cvSimilarProduct.visibility = View.GONE
                viewModel.setIsLoading(true)
            } else if (response != null && response.getmRetailItemCommList() != null && !response.getmRetailItemCommList().isEmpty()) {
                // This feeds getRetailItemComListingResponseSuccess, which is observed with a
                // ProductListingObserver.
                viewModel.setProductListingData((response))
            } else {
                viewDataBinding!!.cvSimilarProduct.visibility = View.GONE
                viewModel.setIsLoading(true)
            }
        }
    }

    /**
     * Removes every observer on the three LiveData used by updateProductCardView that are tied to
     * viewLifecycleOwner. The recommendation API and wish-list LiveData are not touched here.
     */
    private fun clearObservers() {
        viewModel.getRetailItemComListingResponseSuccess().removeObservers(viewLifecycleOwner)
        viewModel.getPopularProductDataFailed.removeObservers(viewLifecycleOwner)
        viewModel.popularProductCardResponseSuccess.removeObservers(viewLifecycleOwner)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // viewDataBinding is dereferenced with !! a few lines below, so the base class must have
        // set it by this point.
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel =
            ViewModelProvider(this, viewModelProviderFactory).get(RecommendationVM::class.java)
        // The card starts in the loading state until a data path clears the flag.
        viewModel.setIsLoading(true)
        return viewDataBinding!!.root
    }

    override fun onDestroyView() {
        // Observers are removed while viewLifecycleOwner is still available, which is why this
        // runs before super.
        clearObservers()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The callback is marked invalid while the fragment is paused and marked valid again in
        // onResume, so its state follows the resumed state.
        productListingCallback.markInvalid()
    }

    override fun onResume() {
        super.onResume()
        productListingCallback.markValid()
    }

    /**
     * Binds the view model to the layout's viewModel variable.
     */
    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.fragment_recommendation
    }

    /**
     * Redraws the card from lists already cached in the component, with no network call. A list is
     * used only when it is the only one filled. For example, 6 cached products and a null popular
     * list draw the 6 products. If both lists are filled, or both are empty, nothing is drawn and
     * loading is left unchanged.
     */
    fun updateCardWhenListHasData(
        homeScreenComponent: HomeScreenComponent,
        recommendationClickListener: RecommendationListener,
        seeMoreListener: SeeMoreClickListener
    ) {
        // The product list is cached by ProductListingObserver.
        if (!homeScreenComponent.mRetailItemComProductList.isNullOrEmpty()
            && homeScreenComponent.mRetailItemComPopularProductList.isNullOrEmpty()
        ) {
            viewDataBinding!!.cvSimilarProduct.updateViewOfProductType(
                RecommendationComponentView.ViewType.PRODUCT_CARD_VIEW,
                homeScreenComponent.mRetailItemComProductList,
                recommendationClickListener, false,
                homeScreenComponent.showSeeMore, seeMoreListener, homeScreenComponent
            )
            viewModel.setIsLoading(false)
            Logger.d("call=== product offline data")
            return
        }
        // The popular list is cached by PopularProductObserver.
        if (!homeScreenComponent.mRetailItemComPopularProductList.isNullOrEmpty()
            && homeScreenComponent.mRetailItemComProductList.isNullOrEmpty()
        ) {
            viewDataBinding!!.cvSimilarProduct.updateViewOfProductType(
                RecommendationComponentView.ViewType.PRODUCT_CARD_VIEW,
                homeScreenComponent.mRetailItemComPopularProductList,
                recommendationClickListener, false,
                homeScreenComponent.showSeeMore, seeMoreListener, homeScreenComponent
            )
            Logger.d("call=== popular offline data")
            viewModel.setIsLoading(false)
        }
    }

    /**
     * Loads data for a home-screen component. The card is first reset to an empty product card
     * with no see-more button. Non-dynamic components then fetch cards for their childComponents.
     * Dynamic components read a recommendation type from their action URI and call the
     * popular-product API. Each call registers new observers on the same LiveData.
     */
    fun updateProductCardView(
        homeScreenComponent: HomeScreenComponent,
        recommendationClickListener: RecommendationListener,
        seeMoreListener: SeeMoreClickListener
    ) {
        // Loading is cleared before the request starts, unlike the placeholder flow in
        // updateViewFromType.
        viewModel.setIsLoading(false)

        // This is the placeholder draw: an empty list, true as the fourth argument, false for
        // showSeeMore and a null see-more listener.
        viewDataBinding!!.cvSimilarProduct.updateViewOfProductType(
            RecommendationComponentView.ViewType.PRODUCT_CARD_VIEW,
            ArrayList(), recommendationClickListener, true, false, null, homeScreenComponent
        )
        // viewLifecycleOwner throws IllegalStateException when the fragment has no view. This try
        // lets such a call fail quietly.
        try {
            if (!homeScreenComponent.isDynamic) {
                if (homeScreenComponent.childComponents != null) {
                    // The result comes back through productListingCallback, which forwards
                    // non-empty listings to the view model.
                    ProductService.getInstance().getProductCardAsync(
                        homeScreenComponent.childComponents,
                        productListingCallback
                    )
                    // This observer stores the first non-empty listing in the component and
                    // redraws the card.
                    viewModel.getRetailItemComListingResponseSuccess()
                        .observe(
                            viewLifecycleOwner,
                            ProductListingObserver(
                                homeScreenComponent,
                                this,
                                recommendationClickListener,
                                seeMoreListener
                            )
                        )
                } else {
                    // A static component without childComponents has nothing to load, so the card
                    // is hidden.
                    viewDataBinding!!.cvSimilarProduct.visibility = View.GONE
                }
            } else if (homeScreenComponent.isDynamic) {
                // This stays null unless the action URI matches both the scheme and the host
                // checks below.
                var recommendationType: String? = null

                val stringUrl: String? = homeScreenComponent.action
                val productCount = homeScreenComponent.productCount
                // A null or empty action hides the card. An action with a different scheme leaves
                // the placeholder in place, and loading stays false.
                if (stringUrl != null && stringUrl.isNotEmpty()) {
                    //Creating a URI from a URL String
                    val uri = Uri.parse(stringUrl)

                    // Checking the scheme for url
                    if (uri.scheme.equals("ikeasa", ignoreCase = true)) {
                        // The scheme comparison ignores case, but the host must be exactly plp,
                        // and the recommendationType query parameter must be present.
                        if (uri.host.equals("plp") && uri.queryParameterNames.contains(
                                "recommendationType"
                            )
                        ) {
                            // The contains check above guarantees the parameter name is present
                            // before getQueryParameter is called.
                            recommendationType =
                                uri.getQueryParameter("recommendationType")!!
                        }

                        if (recommendationType != null) {
                            // productCount from the component is passed through unchanged as the
                            // number to fetch.
                            viewModel.callPopularProductApi(recommendationType, productCount)
                            viewModel.popularProductCardResponseSuccess
                                .observe(
                                    viewLifecycleOwner,
                                    PopularProductObserver(
                                        homeScreenComponent, this, recommendationClickListener, seeMoreListener
                                    )
                                )
                            // On failure, the card is hidden and loading is set to true, the same
                            // as an empty popular response.
                            viewModel.getPopularProductDataFailed
                                .observe(
                                    viewLifecycleOwner,
                                    object : Observer<Event<Throwable?>> {
                                        override fun onChanged(it: Event<Throwable?>) {
                                            Logger.e(" Popular Api Calling Failed.")
                                            viewDataBinding!!.cvSimilarProduct.visibility = View.GONE
                                            viewModel.setIsLoading(true)
                                        }
                                    })
                        } else {
                            // A matching scheme without the plp host or the recommendationType
                            // parameter hides the card.
                            viewDataBinding!!.cvSimilarProduct.visibility = View.GONE
                            viewModel.setIsLoading(true)
                        }
                    }
                } else {
                    viewDataBinding!!.cvSimilarProduct.visibility = View.GONE
                }

            }
        } catch (e:IllegalStateException) {
            // Only IllegalStateException is caught. Any other exception still propagates.
            e.printStackTrace()
        }
    }

    /**
     * Fills the card for one of five view types. itemNo is used only by the similar and
     * alternatives cases. Each case draws its own placeholder or data and registers its own
     * observers. Types not listed are ignored.
     */
    fun updateViewFromType(
        viewType: RecommendationComponentView.ViewType,
        itemNo: ArrayList<String>,
        recommendationClickListener: RecommendationListener
    ) {
        when (viewType) {
            RecommendationComponentView.ViewType.SIMILAR_PRODUCT -> {

                // Item numbers are joined with commas, for example ["101", "202"] becomes
                // "101,202". The view model presumably reads this when callApi runs, which is why
                // it is set first.
                viewModel.setItemNo(TextUtils.join(",", itemNo))
                // similar selects similar products. The alternatives case below uses the same API
                // with alternatives.
                viewModel.setViewType("similar")
                viewModel.setIsLoading(true)
                // The call is started before the observer is attached, so the observer depends on
                // the LiveData still holding the result when observe is called.
                viewModel.recommendedProductAPI!!.callApi()
                // true marks this as the placeholder draw with an empty list.
                viewDataBinding!!.cvSimilarProduct.updateViewFromTypeNew(
                    viewType,
                    ArrayList(),
                    recommendationClickListener,
                    true
                )
                // Only a non-empty similarProducts list redraws the card and clears loading. A
                // null or empty response leaves the placeholder and loading set to true.
                viewModel.recommendedProductAPI!!.isSuccessful()
                    .observe(
                        viewLifecycleOwner, object : Observer<RecommendationsResponse?> {
                            override fun onChanged(it: RecommendationsResponse?) {
                                if (it != null && it.similarProducts != null && !it.similarProducts.isEmpty()) {
                                    val rePro: ArrayList<RetailItemCommunication> = ArrayList()
                                    for (product in it.similarProducts) {
                                        rePro.add(product.retailItemComm)
                                    }
                                    viewDataBinding!!.cvSimilarProduct.updateViewFromTypeNew(
                                        viewType,
                                        rePro,
                                        recommendationClickListener
                                    )
                                    viewModel.setIsLoading(false)
                                }
                            }
                        })
                // Failures go to DetailsErrorObserver, which ignores them, so the card stays in
                // its placeholder state.
                viewModel.recommendedProductAPI!!.isFailed().observe(viewLifecycleOwner, DetailsErrorObserver)
            }

            RecommendationComponentView.ViewType.YOU_MAY_ALSO_LIKE -> {

                viewModel.setItemNo(TextUtils.join(",", itemNo))
                // This case differs from SIMILAR_PRODUCT only in this type string, in reading
                // alternativeProducts and in its error observer.
                viewModel.setViewType("alternatives")
                viewModel.setIsLoading(true)
                viewModel.recommendedProductAPI!!.callApi()
                viewDataBinding!!.cvSimilarProduct.updateViewFromTypeNew(
                    viewType,
                    ArrayList(),
                    recommendationClickListener,
                    true
                )
                viewModel.recommendedProductAPI!!.isSuccessful()
                    .observe(
                        viewLifecycleOwner, object : Observer<RecommendationsResponse?> {
                            override fun onChanged(it: RecommendationsResponse?) {
                                // A null or empty alternativeProducts list leaves the placeholder
                                // and loading set to true.
                                if (it != null && it.alternativeProducts != null && !it.alternativeProducts.isEmpty()) {
                                    val rePro: ArrayList<RetailItemCommunication> = ArrayList()
                                    for (product in it.alternativeProducts) {
                                        rePro.add(product.retailItemComm)
                                    }
                                    viewDataBinding!!.cvSimilarProduct.updateViewFromTypeNew(
                                        viewType,
                                        rePro,
                                        recommendationClickListener
                                    )
                                    viewModel.setIsLoading(false)
                                }
                            }
                        })
                // AlternativeErrorObserver ignores the failure.
                viewModel.recommendedProductAPI!!.isFailed().observe(
                    viewLifecycleOwner,
                    AlternativeErrorObserver
                )
            }

            RecommendationComponentView.ViewType.RECENTLY_VIEWED -> {
                // Loading stays true when no recently viewed items exist, because only the
                // non-empty branch clears it.
                viewModel.setIsLoading(true)
                val pro: ArrayList<RetailItemCommunication> = ArrayList()
                val recentlyViewedDataManager = RecentlyViewedDataManager.getInstance()
                val items =
                    recentlyViewedDataManager?.getRecentlyViewedItems()
                val products = items?.recentlyViewedItems
                if (products != null && !products.isEmpty()) {
                    // keep only the configured number of most recent items
                    val count = AppConfigManager.getInstance().recentlyViewedProductCount
                    // tempCount counts every item, but only items at positions below count are
                    // added. For example, 7 items with count 5 keep the first 5. A count of 0 or
                    // less keeps none.
                    var tempCount = 0
                    for (product in products) {
                        if (tempCount < count) {
                            pro.add(product)
                        }
                        tempCount++
                    }
                    // The trimmed list is written back through the manager, so the stored history
                    // is shortened to the configured count as well as the card.
                    items!!.recentlyViewedItems = pro
                    recentlyViewedDataManager!!
                        .updateRecentlyViewedItemList(items)
                    viewDataBinding!!.cvSimilarProduct.updateViewFromTypeNew(
                        viewType,
                        pro,
                        recommendationClickListener
                    )
                    viewModel.setIsLoading(false)
                }
            }

            // Easy pick uses the popular-product API with a fixed type and size, and clears
            // loading before the call.
            RecommendationComponentView.ViewType.EASY_PICK -> {
                viewModel.setIsLoading(false)
                // The type easypick and the count 20 are fixed here rather than read from a
                // component.
                viewModel.callPopularProductApi("easypick", "20");
                viewDataBinding!!.cvSimilarProduct.updateViewFromTypeNew(
                    viewType,
                    ArrayList(),
                    recommendationClickListener,
                    true
                )
                // This observes the same LiveData that PopularProductObserver uses in
                // updateProductCardView.
                viewModel.popularProductCardResponseSuccess
                    .observe(
                        viewLifecycleOwner,
                        object : Observer<Event<PopularProductResponse?>> {
                            override fun onChanged(it: Event<PopularProductResponse?>) {
                                // A null from getContentIfNotHandled leaves the placeholder in
                                // place.
                                val response = it.getContentIfNotHandled()
                                if (response != null) {
                                    // A non-empty list is drawn with the nine-argument form: no
                                    // loading placeholder and no see-more button, with true as the
                                    // last flag.
                                    if (response.popular.isNotEmpty()) {
                                        val rePro: ArrayList<RetailItemCommunication> = ArrayList()
                                        for (product in response.popular) {
                                            rePro.add(product.retailItemComm)
                                        }
                                        viewDataBinding!!.cvSimilarProduct.updateViewFromTypeNew(
                                            viewType,
                                            rePro,
                                            recommendationClickListener,
                                            false,
                                            false,
                                            null,
                                            null,
                                            null,
                                            true
                                        )
                                    } else {
                                        // An empty easy-pick list hides the card and sets loading
                                        // to true.
                                        viewDataBinding!!.cvSimilarProduct.visibility = View.GONE
                                        viewModel.setIsLoading(true)
                                    }
                                }


                            }
                        })
                // Failure handling is the same as for the dynamic popular card: log the failure,
                // hide the card and set loading to true.
                viewModel.getPopularProductDataFailed.observe(
                    viewLifecycleOwner,
                    object : Observer<Event<Throwable?>> {
                        override fun onChanged(it: Event<Throwable?>) {
                            Logger.e(" Popular Api Calling Failed.")
                            viewDataBinding!!.cvSimilarProduct.visibility = View.GONE
                            viewModel.setIsLoading(true)
                        }
                    })
            }

            // Uses the wish-list data already held by WishListManager when its shopping lists are
            // loaded. Otherwise it requests the lists through the view model and shows a
            // placeholder until they arrive.
            RecommendationComponentView.ViewType.WISH_LIST -> {

                val pro: ArrayList<RetailItemCommunication> = ArrayList()
                viewModel.setIsLoading(false)

                // getShoppingLists being non-null is the sign that local wish-list data is loaded.
                if (WishListManager.getInstance()!!.getShoppingLists() != null) {
                    for (items in WishListManager.getInstance()!!.getNumberItemInWishList()) {
                        pro.add(items.retailItemCommunications)
                    }
                    viewDataBinding!!.cvSimilarProduct.updateViewFromTypeNew(
                        viewType,
                        pro,
                        recommendationClickListener,
                        false,
                        false,
                        null,
                        null,
                        null,
                        true
                    )
                } else {
                    // Only this branch starts the request. The success observer below is
                    // registered in both branches.
                    viewModel.multipleWishlistHandler.callApi()

                    viewDataBinding!!.cvSimilarProduct.updateViewFromTypeNew(
                        viewType,
                        ArrayList(),
                        recommendationClickListener,
                        true
                    )
                }


                // The lambda appends to the same pro list that the local branch may already have
                // filled, so a success event adds its items after any local ones and redraws with
                // all of them.
                viewModel.multipleWishlistSuccess.observe(
                    viewLifecycleOwner, EventObserver { it: MultiWishListResponse ->
                        for (lists in it.getmShoppingLists()) {
                            // Only the first section of each list's shopping bag is read.
                            val shoppingBagSection =
                                lists.getmShoppingBagRefList().shoppingBagRef
                                    .bagDetail
                                    .shoppingBag
                                    .shoppingBagSectionList
                                    .shoppingBagSection[0]
                            for (items in shoppingBagSection.shoppingBagItemList.shoppingBagItem) {
                                pro.add(items.getRetailItemCommunications())
                            }
                        }

                        viewDataBinding!!.cvSimilarProduct.updateViewFromTypeNew(
                            viewType,
                            pro,
                            recommendationClickListener,
                            false,
                            false,
                            null,
                            null,
                            null,
                            true
                        )
                    }
                )
            }
            else -> {}
        }
    }

    /**
     * This is the LoadingView hook, and it only clears the view model's loading flag.
     */
    override fun hideLoading() {
        viewModel.setIsLoading(false)
    }

    /**
     * This is forwarded to the card view so its adapter can refresh the items already shown.
     */
    fun notifyAdapter() {
        viewDataBinding!!.cvSimilarProduct.notifyAdapter()
    }

    companion object
}
