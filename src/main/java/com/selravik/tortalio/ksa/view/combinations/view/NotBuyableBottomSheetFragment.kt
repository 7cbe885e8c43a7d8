/*
 * Splits a combination's products into online-sellable items, which go to the shopping bag, and
 * the rest, which go to a wishlist chooser. newInstance packs the id, product list, carrier and
 * scan type into arguments that onAttach reads back, and onCreateView obtains the
 * CombinationsTelemetryVM and binds the button listener. With the wishlist box ticked, continue
 * opens MultiWishListBottomSheetFragment, and a later SelectedWishListHolder event completes the
 * flow. Otherwise sellable items are added to the cart at once. Both paths send telemetry and
 * finish the host activity.
 */
package com.selravik.tortalio.ksa.view.combinations.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.di.LoadingView
import app.databinding.BottomSheetNotBuyableBinding
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.view.wishlist.view.MultiWishListBottomSheetFragment
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.cart.model.ShoppingBagItem
import com.selravik.shared.cart.model.localcombination.CombinationProduct
import com.tortalio.api.base.BaseBottomSheetDialogFragment
import org.greenrobot.eventbus.Subscribe
import ui.callbacks.StoreActionListener
import cart.wishlist.SelectedWishListHolder

class NotBuyableBottomSheetFragment : BaseBottomSheetDialogFragment<BottomSheetNotBuyableBinding, CombinationsTelemetryVM>(), LoadingView {
    /**
     * Must be assigned before onCreateView, because initialiseUI reads it to build the view model.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private lateinit var viewModel: CombinationsTelemetryVM
    /**
     * Valid only after initialiseUI has run, because viewModel is lateinit and throws if read
     * earlier.
     */
    override fun getViewModel() = viewModel
    private var combinationId: String? = null
    private var combinationProductList: ArrayList<CombinationProduct>? = null
    private lateinit var eventHandler: WishlistEventHandler
    /**
     * Rebuilt on each continue click from the online-sellable retail items, and read by both
     * addBuyableProductsToCart and the wishlist event.
     */
    var buyableOnlineProductsList: ArrayList<RetailItemCommunication>? = null

    // data binding variable id
    override val bindingVariable: Int = BR.viewModel

    override val layoutId: Int = R.layout.bottom_sheet_not_buyable

    private var carrier : String = ""
    private var scanType : String = ""
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keys must match those written in newInstance. onAttach runs before onCreate, so these
        // fields are set before the UI uses them.
        combinationId = getArguments()?.getString("COMBINATION_ID")
        combinationProductList = getArguments()?.getParcelableArrayList<CombinationProduct>("ARG_KEY_COMBINATION_LIST")
        carrier = getArguments()?.getString("CARRIER", "")!!
        scanType = getArguments()?.getString("SCAN_TYPE", "")!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // initialiseUI relies on viewDataBinding being non-null once the base onCreateView has
        // returned.
        initialiseUI()
        return viewDataBinding!!.root
    }

    private fun initialiseUI() {
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(CombinationsTelemetryVM::class.java)
        viewDataBinding!!.setListener(listener)
        eventHandler = WishlistEventHandler()
    }

    private val listener: StoreActionListener.BottomSheetListener = object : StoreActionListener.BottomSheetListener {
        override fun onCancelSheetBottomSheetClick() {
            if (isVisible) dismiss()
        }

        override fun onContinueBottomSheetClick() {
            // Each product lands in exactly one list. Online-sellable retail items go to the bag
            // list, and the others become ShoppingBagItems carrying their retail item, quantity,
            // unit code, price string and store.
            buyableOnlineProductsList = ArrayList()
            val shoppingBagItemList = ArrayList<ShoppingBagItem>()
            for (combinationProduct in combinationProductList!!) {
                if (combinationProduct.retailItemComm.isOnlineSellable)
                    buyableOnlineProductsList!!.add(combinationProduct.retailItemComm)
                else {
                    val shoppingBagItem = ShoppingBagItem(combinationProduct.itemNo, combinationProduct.quantity, combinationProduct.retailItemComm.itemType, combinationProduct.retailItemComm.itemUnitCode, combinationProduct.retailItemComm.price.toString(), combinationProduct.retailItemComm.storeNo)
                    shoppingBagItem.retailItemCommunications = combinationProduct.retailItemComm
                    shoppingBagItemList.add(shoppingBagItem)
                }
            }
            // isWishlistCheckboxSelected starts true, so this branch is the default, and its cart
            // add happens later in WishlistEventHandler.
            if (viewModel.isWishlistCheckboxSelected.get() == true) {
                if (combinationProductList != null) {
                    val newFragment: DialogFragment = MultiWishListBottomSheetFragment.newInstance(null, "", 0, shoppingBagItemList, null, null, false)
                    newFragment.show(fragmentManager!!, "MULTIWISHLIST")
                }
            }
            else {
                // With the checkbox cleared and no online-sellable items, nothing happens and the
                // sheet stays open.
                if (buyableOnlineProductsList!!.isNotEmpty()) {
                    addBuyableProductsToCart()
                    UiUtil.showCustomToast(getString(R.string.items_added_to_bag_only), activity)
                    activity!!.finish()
                }
            }
        }
    }

    private fun addBuyableProductsToCart() {
        // The guard lets the wishlist event call this even when no item is online-sellable, in
        // which case neither telemetry nor the cart add runs.
        if (buyableOnlineProductsList != null && buyableOnlineProductsList!!.isNotEmpty()) {
            val storeId = AppConfigManager.getInstance().favStoreId
            // Telemetry goes out before the batch cart add, tagged with the combination id and
            // with the carrier and scan type given at creation.
            val items = KSAUtils.getListOfItemsForTelemetryApi("SCO", combinationId)
            viewModel.callTelemetryAPI(carrier, scanType, "add-to-shopping-bag", storeId, items)
            ShoppingCartManager.getInstance().addToCartInBatchWithoutRemoveLocally(buyableOnlineProductsList!!)
        }
    }

    override fun onPause() {
        super.onPause()
        // The handler is registered only between onResume and onPause, so it receives bus events
        // only while the sheet is resumed.
        BusHelper.unregister(eventHandler)
    }

    override fun onResume() {
        super.onResume()
        BusHelper.register(eventHandler)
    }

    inner class WishlistEventHandler {
        @Subscribe
        fun wishlistAddProductEvent(wishlistAddProductEvent: SelectedWishListHolder) {
            // Events are ignored while the sheet is not visible. Otherwise it records wishlist
            // telemetry, adds sellable items to the cart and closes the host activity.
            if (isVisible) {
                val storeId = AppConfigManager.getInstance().favStoreId
                val items = KSAUtils.getListOfItemsForTelemetryApi("SCO", combinationId)
                viewModel.callTelemetryAPI(carrier, scanType, "add-to-wish-list", storeId, items)
                addBuyableProductsToCart()
                UiUtil.showCustomToast(getString(R.string.items_added_to_wishlist_shoppingbag), activity)
                activity!!.finish()
            }
        }
    }

    companion object {
        /**
         * The arguments set here are the only source from which onAttach reads the id, list,
         * carrier and scan type.
         */
        fun newInstance(combinationId: String, combinationProductList: ArrayList<CombinationProduct>, carrier: String, scanType: String): NotBuyableBottomSheetFragment {
            val fragment = NotBuyableBottomSheetFragment()
            val args = Bundle()
            args.putString("COMBINATION_ID", combinationId)
            args.putParcelableArrayList("ARG_KEY_COMBINATION_LIST", combinationProductList)
            args.putString("CARRIER", carrier)
            args.putString("SCAN_TYPE", scanType)
            fragment.setArguments(args)
            return fragment
        }
    }
}
