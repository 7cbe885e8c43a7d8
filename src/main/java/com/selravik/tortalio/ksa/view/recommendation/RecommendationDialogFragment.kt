/*
 * Shows a bottom-sheet dialog listing recommended products for one item, taking the list from the
 * arguments or fetching it through the view model. onAttach copies the arguments into fields, and
 * onCreateView pushes them into the view model and then either starts a fetch or hands over the
 * given list. onViewCreated observes the fetch results, picks the product list that matches the
 * recommendation type, and feeds it to the list adapter or shows the empty state. Item clicks
 * dismiss the sheet and open product details, while add-to-bag clicks are counted. The sheet's
 * visibility is published as events on resume and dismiss.
 */
package com.selravik.tortalio.ksa.view.recommendation

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsHelper
import app.checkout.util.Event
import app.checkout.util.EventObserver
import app.click.WishlistDialogListener
import app.databinding.RecommendationDialogBinding
import app.di.LoadingView
import com.selravik.base.products.model.RecommendationsResponse
import com.selravik.base.products.model.RecommendedItem
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.WelcomeActivity
import com.selravik.tortalio.ksa.pip.ProductDetailsFragment
import com.selravik.tortalio.ksa.view.recommendation.adapter.RecommendationDialogProductAdapter
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.util.ProductPriceHelper
import com.tortalio.api.base.BaseBottomSheetDialogFragment
import app.cart2.ProductUtils
import javax.inject.Inject

class RecommendationDialogFragment : BaseBottomSheetDialogFragment<RecommendationDialogBinding, RecommendationDialogVM>(),
    LoadingView {

    /**
     * Null means no list was passed, so onCreateView fetches one; an empty but non-null list goes
     * straight to the empty state without any fetch.
     */
    private var recommendedItems: ArrayList<RecommendedItem>? = null
    private var itemNo: String? = null
    private var title: String? = null
    private var errorMessage: String? = null
    /**
     * Matched by substring against "recommendations", "similar" and "alternatives" when a fetch
     * result arrives; a value containing none of them leaves the result unused.
     */
    private var recommendedItemType: String? = "recommendations"
    /**
     * Selects which of the two fetch handlers onCreateView calls, so only that handler's success
     * observer will receive data; it is also passed along when a product is added to the bag.
     */
    private var withNavStockCheck: Boolean = false
    private var showOutgoingAnimation: Boolean = true
    /**
     * Only read in the stock-checked "similar" branch, where the fetched response and a sync time
     * are stored on it.
     */
    private var retailItemCommunication: RetailItemCommunication? = null

    /**
     * Incremented on every add-to-bag click and never reset here, so it counts clicks rather than
     * distinct products.
     */
    var addToBagProductCount: Int = 0
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    private lateinit var viewModel: RecommendationDialogVM
    override fun getViewModel() = viewModel
    // Data binding variable id used by this layout
    override val bindingVariable: Int = BR.viewModel
    override val layoutId: Int = R.layout.fragment_recommendation_dialog


    companion object {
        @JvmStatic
        fun newInstance(
            recommendedItems: ArrayList<RecommendedItem>?,
            itemNo: String,
            title: String,
            errorMessage: String,
            recommendationItemType: String = "recommendations",
            withNavStockCheck: Boolean = false,
            showOutgoingAnimation: Boolean = true,
            retailItemCommunication: RetailItemCommunication? = null
        ): RecommendationDialogFragment {
            // The bundle keys written here must match the ones read back in onAttach.
            return RecommendationDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("RECOMMENDED_ITEMS", recommendedItems)
                    putString("ITEM_NO", itemNo)
                    putString("TITLE", title)
                    putString("ERROR_MESSAGE", errorMessage)
                    putString("RECOMMENDATION_ITEM_TYPE", recommendationItemType)
                    putBoolean("WITH_NAV_STOCK_CHECK", withNavStockCheck)
                    putBoolean("SHOW_OUTGOING_ANIMATION", showOutgoingAnimation)
                    putParcelable("RETAIL_OBJ", retailItemCommunication)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // Each containsKey check keeps the field's initial value when the key is absent; a key
            // stored with a null value still replaces the field with null.
            if (it.containsKey("RECOMMENDED_ITEMS")) {
                recommendedItems = it.getParcelableArrayList("RECOMMENDED_ITEMS")
            }
            if (it.containsKey("ITEM_NO")) itemNo = it.getString("ITEM_NO")
            if (it.containsKey("TITLE")) title = it.getString("TITLE")
            if (it.containsKey("ERROR_MESSAGE")) errorMessage =
                it.getString("ERROR_MESSAGE")

            // The two-argument getString also returns "recommendations" when the key is present
            // but holds null, so the type falls back to the default.
            if (it.containsKey("RECOMMENDATION_ITEM_TYPE")) {
                recommendedItemType = it.getString(
                    "RECOMMENDATION_ITEM_TYPE",
                    "recommendations"
                )
            }

            if (it.containsKey("WITH_NAV_STOCK_CHECK")) {
                withNavStockCheck = it.getBoolean(
                    "WITH_NAV_STOCK_CHECK",
                    false
                )
            }
            if (it.containsKey("SHOW_OUTGOING_ANIMATION")) {
                showOutgoingAnimation = it.getBoolean(
                    "SHOW_OUTGOING_ANIMATION",
                    true
                )
            }

            if (it.containsKey("RETAIL_OBJ")) {
                retailItemCommunication = it.getParcelable("RETAIL_OBJ")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies R.style.DialogStyle before the dialog is built, which is why it sits in onCreate
        // rather than onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model is created here, and onViewCreated runs later and depends on this field
        // already being set.
        viewModel =
            ViewModelProvider(this, viewModelProviderFactory)[RecommendationDialogVM::class.java]
        // These !! calls throw if the values are null; newInstance takes non-null itemNo, title
        // and errorMessage, so the risk comes from arguments built some other way.
        viewModel.setRecommendedType(recommendedItemType!!)
        viewModel.setItemNo(itemNo!!)
        viewModel.setTitle(title!!)
        viewModel.setErrorMessage(errorMessage!!)

        viewDataBinding!!.setClickListener(clickListener)
        viewDataBinding!!.setShowOutgoingAnimation(showOutgoingAnimation)
        // Example: a null list with withNavStockCheck true calls the stock-checked handler; a list
        // of three items skips fetching and goes straight into the view model.
        return if (recommendedItems == null) {
            if(withNavStockCheck){
                viewModel.getFetchRecommendedProductWithNavStockCheckHandler()!!.callApi()
            }else{
                viewModel.getFetchRecommendedProductHandler()!!.callApi()
            }
            viewDataBinding!!.root
        } else {
            if (recommendedItems!!.size > 0) {
                viewModel.updateRecommendedProductsResponse(recommendedItems!!)
            } else {
                showEmptyState()
            }
            viewDataBinding!!.root
        }
    }


    /**
     * Bound into the layout in onCreateView, so the layout's buttons and list rows call into these
     * methods.
     */
    private val clickListener = object : WishlistDialogListener {
        override fun onDoneButtonClick() {
            // Posts false before dismissing; onDismiss then posts false again, so observers can
            // see two hide events.
            isBottomSheetVisible().postValue(Event(false))
            dismiss()
        }

        override fun onItemClick(position: Int, mSelectedItem: RetailItemCommunication) {
            // Dismisses first, then casts the host to WelcomeActivity to show the details screen
            // for the clicked item's number and type.
            dismiss()
            (activity as WelcomeActivity).updateContentFragment(
                ProductDetailsFragment.newInstance(
                    mSelectedItem.itemNo,
                    mSelectedItem.itemType
                ),
                true
            )

        }

        override fun onClickAddToBag(position: Int, mSelectedItem: RetailItemCommunication) {
            // The count goes up before the add call, whatever that call's outcome.
            addToBagProductCount++
            ProductUtils.addProductToCartOrWishlist(
                context!!,
                555,
                mSelectedItem,
                true,
                withNavStockCheck
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // postValue delivers on the main thread later, so observers receive the hide event after
        // dismissal completes.
        bottomSheetVisible.postValue(Event(false))
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including a return from the background, posts a new visible event.
        bottomSheetVisible.postValue(Event(true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All observers use viewLifecycleOwner, so they stop when the view is destroyed even if
        // the fragment lives on.
        viewModel.getFetchRecommendedProductSuccess().observe(
            viewLifecycleOwner,
            EventObserver { it: RecommendationsResponse ->
                if (viewModel.getRecommendedItemType().value!!.contains("recommendations")) {
                    if (it.recommendationProducts != null && it.recommendationProducts.size > 0) {
                        viewModel.updateRecommendedProductsResponse(it.recommendationProducts)
                    } else {
                        showEmptyState()
                    }
                } else if (viewModel.getRecommendedItemType().value!!.contains("similar")) {
                    if (it.similarProducts != null && it.similarProducts.size > 0) {
                        viewModel.updateRecommendedProductsResponse(it.similarProducts)
                    } else {
                        showEmptyState()
                    }
                } else if (viewModel.getRecommendedItemType().value!!.contains("alternatives")) {
                    if (it.alternativeProducts != null && it.alternativeProducts.size > 0) {
                        viewModel.updateRecommendedProductsResponse(it.alternativeProducts)
                    } else {
                        showEmptyState()
                    }
                }
            })

        // A failure from either handler shows the same empty state as an empty result.
        viewModel.getFetchRecommendedProductHandler()!!.isFailed().observe(viewLifecycleOwner) {
            showEmptyState()
        }
        viewModel.getFetchRecommendedProductWithNavStockCheckSuccess().observe(viewLifecycleOwner,
            EventObserver { it: RecommendationsResponse ->
                if (viewModel.getRecommendedItemType().value!!.contains("recommendations")) {
                    if (it.recommendationProducts != null && it.recommendationProducts.size > 0) {
                        viewModel.updateRecommendedProductsResponse(it.recommendationProducts)
                    } else {
                        showEmptyState()
                    }
                } else if (viewModel.getRecommendedItemType().value!!.contains("similar")) {
                    // The response and timestamp are written to the passed item and saved in the
                    // cart locally before the list is checked, so an empty result is still stored.
                    if (retailItemCommunication != null) {
                        retailItemCommunication?.let { retailItem ->
                            retailItem.recommendationsResponse = it
                            retailItem.lastSynTimeForSimilarProduct = System.currentTimeMillis()
                            ShoppingCartManager.getInstance().updateRetailItemComProductLocally(retailItemCommunication, retailItem)
                        }
                    }
                    if (it.similarProducts != null && it.similarProducts.size > 0) {
                        viewModel.updateRecommendedProductsResponse(it.similarProducts)
                    } else {
                        showEmptyState()
                        // The analytics event fires only on this stock-checked "similar" path, not
                        // on the plain fetch.
                        AnalyticsHelper.getInstance().firebaseTrack("cart_no_similar_products", Bundle())

                    }
                } else if (viewModel.getRecommendedItemType().value!!.contains("alternatives")) {
                    if (it.alternativeProducts != null && it.alternativeProducts.size > 0) {
                        viewModel.updateRecommendedProductsResponse(it.alternativeProducts)
                    } else {
                        showEmptyState()
                    }
                }
            })

        viewModel.getFetchRecommendedProductWithNavStockCheckHandler()!!.isFailed().observe(viewLifecycleOwner) {
            showEmptyState()
        }

        // Null or empty lists are ignored here, so the empty state comes only from the branches
        // above.
        viewModel.recommendedProductList.observe(viewLifecycleOwner) {
            if(it!=null && it.size>0){
                updateListHeight(it)
                (viewDataBinding!!.itemList.adapter as RecommendationDialogProductAdapter).updateData(it)
            }
        }

    }

    /**
     * Scans every item's price info to set flags that choose the list's minimum height.
     */
    private fun updateListHeight(list: ArrayList<RecommendedItem>) {
        var isPreviousPrice: Boolean = false
        var isBTICommunication: Boolean = false

        list.forEach { recommendedItem ->
            recommendedItem.retailItemComm?.let {
                if (it.displayPriceInfo == null) {
                    // Missing price info is filled in before it is read, so this scan also changes
                    // the items it inspects.
                    ProductPriceHelper.updateDisplayPriceInfo(it)
                }
                if (it.displayPriceInfo.isDisplayPreviousRegPrice) {
                    isPreviousPrice = true
                }
                if (it.displayPriceInfo.isDisplayBTICommunication
                    && !it.displayPriceInfo.isDisplayTRODisclaimer) {
                    isBTICommunication = true
                }
            }
        }
        // The height comes from R.dimen.size_264, and the !! throws if the fragment has no context
        // at that point.
        viewDataBinding!!.itemList.minimumHeight = if(isPreviousPrice||isBTICommunication)context?.resources?.getDimension(R.dimen.size_264)?.toInt()!!
        else context?.resources?.getDimension(R.dimen.size_264)?.toInt()!!
    }

    /**
     * INVISIBLE keeps the footer's space in the layout, while GONE removes the list entirely so
     * that contentLayout takes its place.
     */
    private fun showEmptyState() {
        viewDataBinding!!.footerText.visibility = View.INVISIBLE
        viewDataBinding!!.itemList.visibility = View.GONE
        viewDataBinding!!.contentLayout.visibility = View.VISIBLE
    }

    /**
     * Gives callers the add-to-bag count through a method, alongside the public property.
     */
    fun addToBagProductCount(): Int {
        return addToBagProductCount
    }

    /**
     * Holds the visibility events posted on resume, on dismiss and from the done button.
     */
    private var bottomSheetVisible = MutableLiveData<Event<Boolean>>()

    /**
     * Hands out the mutable live data itself, so callers can observe it and can also post to it.
     */
    fun isBottomSheetVisible(): MutableLiveData<Event<Boolean>> {
        return bottomSheetVisible
    }
}
