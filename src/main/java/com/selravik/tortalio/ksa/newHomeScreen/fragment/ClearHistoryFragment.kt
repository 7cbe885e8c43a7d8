/*
 * Shows the user's recently viewed products in a two-column grid and lets them clear that history.
 * onCreateView gets the view model from the injected factory, and onViewCreated then binds the
 * clear-history listener and, only when the recently viewed list is non-empty, builds a
 * PlpProductAdapter with this fragment as both wishlist and item-click listener. Item clicks are
 * posted as ChannelConfig events on BusHelper. Adding to the wishlist remembers the row and asks
 * the parent ClearHistoryDetailFragment to open its bottom sheet; a later
 * WishListItemRemovedEvent, or the parent's forwarded BadgeCountEvent, calls
 * updateItemForWishlist, which refreshes that one row.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.view.plp.adapter.PlpProductAdapter
import com.selravik.shared.cart.model.ShoppingBagItem
import com.tortalio.api.base.BaseFragment
import app.databinding.SearchHistoryBinding
import app.di.LoadingView
import events.WishListItemRemovedEvent
import app.homescreen.listener.HomeScreenClickListener.HistoryClickListener
import javax.inject.Inject
import app.product.listener.ProductDetailHost
import app.product.listener.ProductItemClickListener
import app.product.listener.WishlistListener
import app.managers.RecentlyViewedDataManager
import app.model.ChannelConfig
import org.greenrobot.eventbus.Subscribe
import app.search.ui.GridSpacingDecoration

class ClearHistoryFragment : BaseFragment<SearchHistoryBinding, RecentlyViewedVM>(), WishlistListener, ProductItemClickListener, LoadingView {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private var listener: ProductDetailHost? = null
    private var adapter: PlpProductAdapter? = null
    /**
     * Assigned in onCreateView; reading it earlier, through getViewModel or hideLoading, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: RecentlyViewedVM
    override fun getViewModel() = viewModel
    private var wishListReceiver: WishListReceiver? = null
    /**
     * Row waiting for a redraw after a wishlist change; -1 means none is pending.
     */
    private var selectedPosition: Int = -1
     override val layoutId: Int get()  {return com.selravik.ksa.tortalio.R.layout.fragment_clear_history}
     override val bindingVariable: Int get()  {return com.selravik.ksa.tortalio.BR.viewModel}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is expected to be KSAWelcomeActivity
        if ((context as KSAWelcomeActivity) is ProductDetailHost) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wishListReceiver = WishListReceiver()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Must be assigned before onViewCreated, which reads the lists from it.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(RecentlyViewedVM::class.java)
        // The !! throws if viewDataBinding is still null at this point.
        return viewDataBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding!!.lifecycleOwner = this
        viewDataBinding!!.setClearHistoryListener(clickHistoryListener)


        // Show recently viewed products
        if (viewModel.getRecentlyViewedList().size > 0) {
            // When the list is empty no adapter is set, so adapter stays null and later row
            // refreshes do nothing.
            adapter = PlpProductAdapter(activity!!, viewModel.getRecentlyProductList(), this, this, PlpProductAdapter.ItemType.PRODUCT_VIEW)
            viewDataBinding!!.historyList.layoutManager = GridLayoutManager(activity, 2)
            // Uses the same span count of 2 as the layout manager, so spacing matches the columns.
            viewDataBinding!!.historyList.addItemDecoration(GridSpacingDecoration(2,0,true))
            viewDataBinding!!.historyList.itemAnimator = DefaultItemAnimator()
            // With nested scrolling off, the grid does not scroll on its own inside a scrolling
            // parent.
            ViewCompat.setNestedScrollingEnabled(viewDataBinding!!.historyList, false)
            viewDataBinding!!.historyList.setHasFixedSize(true)
            viewDataBinding!!.historyList.adapter = adapter
        }
    }

    override fun onPause() {
        super.onPause()
        BusHelper.unregister(wishListReceiver)
    }

    override fun onResume() {
        super.onResume()
        BusHelper.register(wishListReceiver)
    }

    private var clickHistoryListener: HistoryClickListener = object : HistoryClickListener {
        override fun clickClickHistory() {
                val recentlyViewedDataManager: RecentlyViewedDataManager? = RecentlyViewedDataManager.getInstance()
                if (recentlyViewedDataManager != null){
                    // Clears the stored history, then leaves the screen; if getInstance returns
                    // null nothing is cleared and the screen stays open.
                    recentlyViewedDataManager.resetRecentlyViewedItems()
                    activity?.onBackPressed()
                }
        }
    }

    override fun onProductItemClick(itemType: String?, itemNo: String?, position: Int) {
        BusHelper.post(ChannelConfig(itemType, itemNo, position, false))
    }

    override fun onProductItemClick(position: Int) {
            // This throws if position is out of range.
            val retailItemCommunication: RetailItemCommunication = viewModel.recentlyViewList[position]
            BusHelper.post(ChannelConfig(retailItemCommunication.itemType, retailItemCommunication.itemNo, position, false))
    }

    override fun addToWishlist(mSelectedItem: RetailItemCommunication, position: Int) {
        // Builds a bag item with a fixed quantity of "1" and the price turned into a string.
        val shoppingBagItem = ShoppingBagItem(mSelectedItem.itemNo, "1", mSelectedItem.itemType, mSelectedItem.itemUnitCode, mSelectedItem.price.toString(), mSelectedItem.storeNo)
        shoppingBagItem.retailItemCommunications = mSelectedItem
        val clearHistoryDetailFragment = parentFragment as? ClearHistoryDetailFragment
        clearHistoryDetailFragment?.openWishListBottomSheet(shoppingBagItem)
        // Stored so the redraw triggered by the following bus event targets this row.
        selectedPosition = position
    }

    inner class WishListReceiver {
        @Subscribe
        fun wishListItemRemoved(event: WishListItemRemovedEvent) {
            updateItemForWishlist()
        }
    }

    fun updateItemForWishlist(){
        // Runs on every call, even when no row is pending.
        hideLoading()
        // The position is used once and reset to -1, so a second event for the same change, for
        // example one from the parent and one from this receiver, only clears the loading flag.
        if (selectedPosition>=0){
            adapter?.notifyItemChanged(selectedPosition)
            selectedPosition = -1
        }
    }

    override fun hideLoading() {
        viewModel.setIsLoading(false)
    }

    companion object {
        fun newInstance(): ClearHistoryFragment {
            return ClearHistoryFragment()
        }
    }
}
