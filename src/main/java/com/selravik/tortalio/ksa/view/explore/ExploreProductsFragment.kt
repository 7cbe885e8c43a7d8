/*
 * Builds the explore screen, which offers search, scanning, the products and rooms catalogs and
 * recommendations. onCreateView gets the view model from viewModelProviderFactory, and
 * onViewCreated then binds the click listeners and watches for failed catalog fetches. Catalog
 * clicks open CatalogElementListFragment in the right-hand container of KSAWelcomeActivity,
 * passing the view model's current list. Other clicks swap the main content through
 * WelcomeActivity. Static state in the companion lets other screens ask the next onViewCreated to
 * reopen a catalog list once.
 */
package com.selravik.tortalio.ksa.view.explore

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.ExploreBinding
import app.di.LoadingView
import app.analytics.AnalyticsHelper
import app.checkout.util.EventObserver
import app.click.RecommendationListener
import app.common.model.ToggleState
import app.homescreen.listener.HomeScreenClickListener
import catalog.callbacks.HomeScreenListener
import com.selravik.base.browse.model.CatalogElementList
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.tortalio.WelcomeActivity
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.newHomeScreen.fragment.ClearHistoryDetailFragment
import com.selravik.tortalio.ksa.pip.ProductDetailsFragment
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView
import com.selravik.tortalio.ksa.view.search.view.SearchBaseFragment
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.tortalio.api.base.BaseFragment

class ExploreProductsFragment : BaseFragment<ExploreBinding, ExploreProductsVM>(), LoadingView {

    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ExploreProductsVM
    override fun getViewModel() = viewModel
    /**
     * Must be set before onCreateView runs, because onCreateView reads it to build the view model.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    /**
     * Set in onAttach. Navigation goes through a safe cast to KSAWelcomeActivity, so with any
     * other host or a null context those clicks open nothing.
     */
    var mContext: Context? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to this fragment, so the provider hands back the same instance for as long as the
        // fragment's ViewModelStore lives, for example across a configuration change.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(ExploreProductsVM::class.java)
        AnalyticsTracker.trackPageVisit(Pages.EXPLORE.value)
        // The non-null assertion throws if the base class has not created the binding by this
        // point.
        return viewDataBinding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen reports the screen name again.
        AnalyticsHelper.getInstance().setScreenName(activity, "explore", ExploreProductsFragment::class.java.simpleName)
    }

    override fun hideLoading() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pushes the listener objects below into the layout's binding variables. They are
        // properties initialised at construction, so they are already non-null here.
        viewDataBinding!!.setExploreProductsClickListener(exploreProductsClickListener)
        viewDataBinding!!.setProductsCatalogBannerClickListener(productsCatalogBannerClickListener)
        viewDataBinding!!.setRoomsCatalogBannerClickListener(roomsCatalogBannerClickListener)
        viewDataBinding!!.setSeeMoreClickListener(seeMoreClickListener)
        viewDataBinding!!.setRecommendationClickListener(recommendationClickListener)

        viewModel.fetchProductsCatalogSuccess.observe(viewLifecycleOwner, EventObserver { })
        // Any failure of the products fetch sets the view model's hide flag. Nothing here resets
        // it to false.
        viewModel.fetchProductsCatalogHandler.isFailed().observe(viewLifecycleOwner, Observer { viewModel.hideProductsCatalogLayout.set(true) })

        viewModel.fetchRoomsCatalogSuccess.observe(viewLifecycleOwner, EventObserver { })
        viewModel.fetchRoomsCatalogHandler.isFailed().observe(viewLifecycleOwner, Observer { viewModel.hideRoomsCatalogLayout.set(true) })

        // Reopen the catalog list that was showing before navigating away
        if (openCatalogOnBackNavigation) {
            // Cleared before navigating, so the request is used once and later view creations
            // (rotation, returning again) do not reopen the list.
            openCatalogOnBackNavigation = false
            // Only "PRODUCTS" and "ROOMS" open a list. Any other value, including null, opens
            // nothing, but the fields are still cleared and the drawer still opened.
            when (selectedCatalogTypeOnBackNavigation) {
                "PRODUCTS" -> {
                    (mContext as? KSAWelcomeActivity)?.setAndOpenRightFragmentInContainer(CatalogElementListFragment.newInstance(CatalogElementListFragment.CatalogType.PRODUCTS, viewModel.mProductsCatalogList.value, selectedCatalogElementOnBackNavigation))
                }
                "ROOMS" -> {
                    (mContext as? KSAWelcomeActivity)?.setAndOpenRightFragmentInContainer(CatalogElementListFragment.newInstance(CatalogElementListFragment.CatalogType.ROOMS, viewModel.mRoomsCatalogList.value, selectedCatalogElementOnBackNavigation))
                }
            }
            // Reset so a stale selection cannot leak into the next request, which may set only the
            // flag.
            selectedCatalogElementOnBackNavigation = null
            selectedCatalogTypeOnBackNavigation = null
            (mContext as? KSAWelcomeActivity)?.openRightDrawer()
        }
    }

    /**
     * Handles the header actions. Both "view all" callbacks pass a null element, so the list opens
     * without a selection.
     */
    private val exploreProductsClickListener = object : HomeScreenListener {
        override fun onSearchBarClick() {
            // Does nothing while the fragment is detached. The cast throws ClassCastException if
            // the host is not a WelcomeActivity.
            activity?.let {
                (it as WelcomeActivity).updateContentFragment(SearchBaseFragment(), false, true)
            }
        }

        override fun onViewAllProductsCatalogClick() {
            (mContext as? KSAWelcomeActivity)?.setAndOpenRightFragmentInContainer(CatalogElementListFragment.newInstance(CatalogElementListFragment.CatalogType.PRODUCTS, viewModel.mProductsCatalogList.value, null))
        }

        override fun onViewAllRoomsCatalogClick() {
            (mContext as? KSAWelcomeActivity)?.setAndOpenRightFragmentInContainer(CatalogElementListFragment.newInstance(CatalogElementListFragment.CatalogType.ROOMS, viewModel.mRoomsCatalogList.value, null))
        }

        override fun onScanProductClick() {
            // Nothing is opened directly. A ToggleState with both flags false is posted on the bus
            // for its subscribers.
            BusHelper.post(ToggleState(false, false))
        }
    }

    private val productsCatalogBannerClickListener = object : HomeScreenListener.ProductsCatalogBannerListener {
        // Passes the full products list together with the tapped element, so the list screen can
        // open on that element.
        override fun onProductsCatalogBannerClick(position: Int, mSelectedItem: CatalogElementList) {
            (mContext as? KSAWelcomeActivity)?.setAndOpenRightFragmentInContainer(CatalogElementListFragment.newInstance(CatalogElementListFragment.CatalogType.PRODUCTS, viewModel.mProductsCatalogList.value, mSelectedItem))
        }

        // Same result as the header's view-all products action.
        override fun onViewAllProductsCatalogClick() {
            (mContext as? KSAWelcomeActivity)?.setAndOpenRightFragmentInContainer(CatalogElementListFragment.newInstance(CatalogElementListFragment.CatalogType.PRODUCTS, viewModel.mProductsCatalogList.value, null))
        }
    }

    private val roomsCatalogBannerClickListener = object : HomeScreenListener.RoomsCatalogBannerListener {
        // Rooms version of the products banner handler, using mRoomsCatalogList.
        override fun onRoomsCatalogBannerClick(position: Int, mSelectedItem: CatalogElementList) {
            (mContext as? KSAWelcomeActivity)?.setAndOpenRightFragmentInContainer(CatalogElementListFragment.newInstance(CatalogElementListFragment.CatalogType.ROOMS, viewModel.mRoomsCatalogList.value, mSelectedItem))
        }

        override fun onViewAllRoomsCatalogClick() {
            (mContext as? KSAWelcomeActivity)?.setAndOpenRightFragmentInContainer(CatalogElementListFragment.newInstance(CatalogElementListFragment.CatalogType.ROOMS, viewModel.mRoomsCatalogList.value, null))
        }
    }

    private val seeMoreClickListener = object : HomeScreenClickListener.SeeMoreClickListener {
        override fun clickSeeMore(component: HomeScreenComponent?) {
            // Only a null component opens the history detail screen. A non-null component is
            // ignored.
            if (component == null) {
                activity?.let {
                    (it as WelcomeActivity).updateContentFragment(ClearHistoryDetailFragment.newInstance(), true)
                }
            }
        }
    }

    private val recommendationClickListener = object : RecommendationListener {
        override fun onWishlistClick(viewType: RecommendationComponentView.ViewType, position: Int, mSelectedItem: RetailItemCommunication, wishlistCallBackListener: RecommendationListener.WishlistCallback) {
        }

        override fun onItemClick(viewType: RecommendationComponentView.ViewType, position: Int, mSelectedItem: RetailItemCommunication, component: HomeScreenComponent?, sectionPosition: Int) {
            // Only itemNo and itemType reach the details screen.
            activity?.let {
                (it as WelcomeActivity).updateContentFragment(ProductDetailsFragment.newInstance(mSelectedItem.itemNo, mSelectedItem.itemType), true)
            }
        }

        override fun onProductReviewClick(itemNo: String, reviewRatingResponse: ReviewRatingResponse) {
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // the review is tapped.
            KSAUtils.productReviewClick(itemNo, reviewRatingResponse, requireActivity())
        }
    }

    override val bindingVariable: Int get() {
        // Generated data binding variable id
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.fragment_explore_products
    }

    companion object {

        /**
         * Companion state is static, so it is shared by every instance and outlives fragment
         * recreation for the life of the process.
         */
        private var openCatalogOnBackNavigation: Boolean = false
        private var selectedCatalogTypeOnBackNavigation: String? = null
        private var selectedCatalogElementOnBackNavigation: CatalogElementList? = null

        fun newInstance(): ExploreProductsFragment {
            return ExploreProductsFragment()
        }

        /**
         * Callers set this flag together with the type and element below before returning to this
         * screen. All three are read by the next onViewCreated.
         */
        fun setOpenCatalogElementListOnBackNavigation(open: Boolean) {
            openCatalogOnBackNavigation = open
        }

        /**
         * Matched against "PRODUCTS" and "ROOMS" exactly. Other strings are dropped without
         * effect.
         */
        fun setSelectedCatalogTypeOnBackNavigation(selectedCatalogType: String?) {
            selectedCatalogTypeOnBackNavigation = selectedCatalogType
        }

        fun setSelectedCatalogElementOnBackNavigation(selectedCatalogElement: CatalogElementList?) {
            selectedCatalogElementOnBackNavigation = selectedCatalogElement
        }
    }
}
