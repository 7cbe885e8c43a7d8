/*
 * Shows an empty-state screen, with recommended categories and recommendation cards, when a search
 * finds nothing. onAttach reads a product model and the search text from the arguments.
 * onCreateView builds the view model, and onViewCreated passes both values to it, sets the click
 * listener and starts watching the scroll view. Scrolling moves the quoted search text into or out
 * of the parent's toolbar, and onResume puts back the last title kept in toolbarTitle. A wishlist
 * tap stores that card's callback so that updateProductCardWishList can report back to the card
 * later.
 */
package com.selravik.tortalio.ksa.view.search.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.checkout.util.EventObserver
import app.click.RecommendationListener
import app.click.RecommendationListener.WishlistCallback
import app.databinding.NoSearchResultBinding
import app.di.LoadingView
import timber.log.Timber
import app.product.listener.ProductDetailHost
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.TopItemsResponse
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.tortalio.WelcomeActivity
import com.selravik.tortalio.ksa.BaseFragmentForNewModules
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.pip.ProductDetailsFragment
import com.selravik.tortalio.ksa.pip.ProductListBaseFragment
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.view.plp.ShelvesRecommendedAdapter
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.browse.model.ProductModel
import com.selravik.shared.cart.model.ShoppingBagItem
import com.tortalio.api.base.BaseFragment

class NoSearchResultFragment :
    BaseFragment<NoSearchResultBinding, NoSearchResultVM>(), LoadingView {
    private var productModel: ProductModel? = null
    private var callbacks: ProductDetailHost? = null
    /**
     * Set by the latest onWishlistClick and null until the first tap, in which case
     * updateProductCardWishList only hides loading.
     */
    private var wishlistCallBackListener: RecommendationListener.WishlistCallback? = null
    override fun getViewModel(): NoSearchResultVM {
        return viewModel
    }

    /**
     * A view model set here is replaced when onCreateView asks the provider again, so it only
     * matters for calls made before that.
     */
    fun setViewModel(viewModel: NoSearchResultVM) {
        this.viewModel = viewModel
    }

    /**
     * Must be assigned before onCreateView runs, because reading an unassigned lateinit there
     * throws.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private lateinit var viewModel: NoSearchResultVM
    override val bindingVariable: Int get() = BR.viewModel
    override val layoutId: Int get() = R.layout.fragment_search_result
    /**
     * Stays empty unless the arguments carry SEARCH_TEXT.
     */
    private var searchText: String? = ""
    /**
     * Holds the last title sent to the parent by the scroll handling. It is empty while the
     * empty-state view is on screen, and onResume applies it again.
     */
    private var toolbarTitle: String? = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // get data from the arguments
        val data = arguments
        // Arguments are read here so they are in place before onViewCreated hands them to the view
        // model. The key checks keep the defaults for fragments built without newInstance.
        if (data != null) {
            if (data.containsKey(PRODUCT_MODEL)) {
                productModel = data.getSerializable(PRODUCT_MODEL) as ProductModel
            }
            if (data.containsKey(SEARCH_TEXT)) {
                searchText = data.getString(SEARCH_TEXT)
            }
        }
        // The host is kept only if it implements ProductDetailHost; otherwise callbacks stays
        // null.
        if (context is ProductDetailHost) {
            callbacks = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            viewModelProviderFactory
        )[NoSearchResultVM::class.java]
        // Relies on super.onCreateView having created the binding, since the non-null assertion
        // throws if it did not.
        return viewDataBinding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Restores the title that matched the scroll position before the pause, because no scroll
        // event fires on resume.
        if (parentFragment is ProductListBaseFragment) {
            (parentFragment as ProductListBaseFragment?)?.updateTitleOnBackToolbar(toolbarTitle)
        }
    }

    private val recommendationListener: RecommendationListener =
        object : RecommendationListener {
            // Assumes the host activity is a WelcomeActivity and opens the details of the tapped
            // item, found by its item number and type.
            override fun onItemClick(
                viewType: RecommendationComponentView.ViewType,
                position: Int,
                mSelectedItem: RetailItemCommunication,
                component: HomeScreenComponent?,
                viewIndex: Int
            ) {
                (activity as WelcomeActivity?)!!.updateContentFragment(
                    ProductDetailsFragment.newInstance(
                        mSelectedItem.itemNo,
                        mSelectedItem.itemType
                    ), true
                )
            }

            override fun onProductReviewClick(
                itemNo: String,
                reviewRatingResponse: ReviewRatingResponse
            ) {
                KSAUtils.productReviewClick(itemNo, reviewRatingResponse, requireActivity())
            }

            override fun onWishlistClick(
                viewType: RecommendationComponentView.ViewType,
                position: Int,
                mSelectedItem: RetailItemCommunication,
                wishlistCallBackListener: WishlistCallback
            ) {
                // Stored before anything else, so that even if building the bag item fails, a
                // later updateProductCardWishList still reaches this card.
                this@NoSearchResultFragment.wishlistCallBackListener = wishlistCallBackListener
                try {
                    // The wishlist entry is a quantity of "1" of the tapped item, with its price
                    // passed as text.
                    val bagItem = ShoppingBagItem(
                        mSelectedItem.itemNo,
                        "1",
                        mSelectedItem.itemType,
                        mSelectedItem.itemUnitCode,
                        mSelectedItem.price.toString(),
                        mSelectedItem.storeNo
                    )
                    bagItem.retailItemCommunications = mSelectedItem
                    // Only a ProductListBaseFragment parent is treated as a
                    // BaseFragmentForNewModules; with any other parent no bottom sheet opens. Any
                    // exception here is logged and not rethrown.
                    val modules =
                        if (parentFragment is ProductListBaseFragment) parentFragment as BaseFragmentForNewModules? else null
                    modules?.openWishListBottomSheet(bagItem)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding!!.setRecommendationClickListener(recommendationListener)
        // Both values must reach the view model before its observers and adapter are set up below.
        viewModel.searchText = searchText
        viewModel.setProductModel(productModel)
        // The success event is consumed with an empty handler.
        viewModel.getTopItemsSuccess
            .observe(
                viewLifecycleOwner,
                EventObserver { topItemsResponse: TopItemsResponse -> })
        // Failures go to ErrorObserver.
        viewModel.getTopItemsHandler.isFailed()
            .observe(viewLifecycleOwner, ErrorObserver())
        // list the recommended categories
        if (viewModel.recommendedCategories != null && !viewModel.recommendedCategories!!.isEmpty()) {
            viewDataBinding!!.emptyStateView.productList.adapter =
                ShelvesRecommendedAdapter(context!!, viewModel.recommendedCategories!!)
        }

        // Filled once with the scroll view's hit rect, then passed to every scroll callback.
        // getLocalVisibleRect writes into it, so its contents change after the first scroll.
        val scrollRect = Rect()
        viewDataBinding!!.scrollView.getHitRect(scrollRect)
        (parentFragment as? ProductListBaseFragment)?.showTitleOnToolbar(true)
        // Every scroll change decides the toolbar title again.
        viewDataBinding!!.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { scrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            updateTitleOnScroll(
                this,
                scrollRect,
                scrollView,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        })
    }

    override fun hideLoading() {
        // The loading flag lives in the view model; this only clears it.
        viewModel.setIsLoading(false)
    }

    // failures of the top items request are ignored
    private class ErrorObserver : Observer<Throwable?> {
        override fun onChanged(e: Throwable?) {
        }
    }

    /**
     * Hides loading first, then tells the card from the latest wishlist tap that the item was
     * added. Nothing more happens if no card has been tapped.
     */
    fun updateProductCardWishList() {
        hideLoading()
        if (wishlistCallBackListener != null) {
            wishlistCallBackListener!!.addedToWishlist()
        }
    }

    companion object {
        private const val PRODUCT_MODEL = "PRODUCT_MODEL"
        private const val SEARCH_TEXT = "SEARCH_TEXT"
        /**
         * Packs both values into the arguments, which onAttach reads back under the same keys.
         */
        fun newInstance(
            productModel: ProductModel,
            searchText: String
        ): NoSearchResultFragment {
            val fragment = NoSearchResultFragment()
            val args = Bundle()
            args.putSerializable(PRODUCT_MODEL, productModel)
            args.putString(SEARCH_TEXT, searchText)
            fragment.arguments = args
            return fragment
        }

        /**
         * Ignores the scroll offsets and looks only at whether any part of the empty-state view is
         * still visible. Example: with searchText sofa, the title stays empty while that view
         * shows. Once it scrolls fully out, the title becomes "sofa" with its quotes.
         */
        private fun updateTitleOnScroll(
            fragment: NoSearchResultFragment,
            scrollRect: Rect,
            scrollView: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            val fragmentBinding =
                fragment.viewDataBinding as NoSearchResultBinding
            if (fragmentBinding.emptyStateView.root.getLocalVisibleRect(scrollRect)) {
                if (fragment.parentFragment is ProductListBaseFragment) {
                    (fragment.parentFragment as? ProductListBaseFragment)?.updateTitleOnBackToolbar(
                        ""
                    )
                }
                fragment.toolbarTitle = ""
            } else {
                // The title is kept as well as sent, so onResume can restore it.
                fragment.toolbarTitle = "\"" + fragment.searchText + "\""
                if (fragment.parentFragment is ProductListBaseFragment) {
                    (fragment.parentFragment as? ProductListBaseFragment)?.updateTitleOnBackToolbar(
                        fragment.toolbarTitle
                    )
                }
            }
        }
    }
}
