/*
 * Shows a retail item in a bottom sheet with an add-to-cart button, a wishlist button or an
 * unavailable-text line, chosen by trigger type and online sellability. newInstance packs the
 * arguments into a Bundle, onAttach unpacks them into fields, and onCreateView binds them to the
 * layout. Button taps come back through the listener interfaces and are handed to the host
 * activity: KSACaptureActivity when fromScan is true, otherwise QuickAddActivity. A bus listener,
 * registered only while the fragment is resumed, reacts to wishlist events. It sets a flag that
 * onDismiss reads, and it sends telemetry when piaHeader is set.
 */
package com.selravik.tortalio.ksa.view.quickadd.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import app.di.LoadingView
import app.productactions.ProductActionListener.CartWishListListener
import app.product.listener.ProductDetailHost
import app.databinding.QuickAddBinding4 as QuickAddBinding
import app.browse.model.CartItemHolder
import events.session.WishlistAddedEvent
import wishlist.WishListManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.KSACaptureActivity
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.view.wishlist.WishlistBaseFragment
import com.selravik.tortalio.ksa.view.wishlist.view.MultiWishListBottomSheetFragment
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.selravik.network.util.NetworkUtil
import com.selravik.shared.cart.model.ShoppingBagItem
import com.selravik.shared.shopping.event.OpenWishlistActionTypes
import com.selravik.shared.util.IkeaLibTempStateCache

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

/**
 * The binding receives this instance through setListener, so the layout's buttons call
 * addToCartListener and addToWishListerner directly.
 */
class QuickAddProductBottomSheet :BottomSheetDialogFragment() , CartWishListListener,ProductDetailHost, LoadingView {
    private var retailItem: RetailItemCommunication? = null
     var binding: QuickAddBinding? = null
        private set
    /**
     * Defaults to 0, which matches neither 555 nor 444, so onCreateView sets no button visibility
     * unless the argument supplies one of those codes.
     */
    private var triggerType: Int? = 0
    private var fromScan: Boolean? = false
    private var eventListener: BusEventListener? = null
    /**
     * Set by handleWishlistActions before it dismisses the sheet; onDismiss reads it to decide
     * whether the scan activity should close.
     */
    private var wishlistActionDone = false
    /**
     * Stays "" when no bag id argument is present, and is passed unchanged to the wishlist sheet.
     */
    private var bagId = "";

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    /**
     * Created lazily from the injected factory, so the factory must be injected before the first
     * telemetry call touches viewModel.
     */
    private val viewModel: QuickAddVM by viewModels { viewModelProviderFactory }
    private var carrier: String? = null
    private var scanType: String? = null
    /**
     * When true, both telemetry calls dereference carrier, scanType and the retailItem fields with
     * !!, so newInstance must have received non-null carrier and scanType.
     */
    private var piaHeader = false


    /**
     * Optionally reports telemetry, then asks the host activity to add the product with the
     * add-to-cart code 555; in the non-scan flow the host activity is finished afterwards.
     */
    override fun addToCartListener() {
        if (piaHeader) {
            viewModel.callTelemetryAPI(
                carrier!!,
                scanType!!,
                "add-to-shopping-bag",
                AppConfigManager.getInstance().favStoreId,
                KSAUtils.getListOfItemsForTelemetryApi(
                    retailItem!!.itemType!!,
                    retailItem!!.itemNo!!
                )
            )
        }
        if (fromScan!!) (activity as? KSACaptureActivity)?.addProduct(555)
        else {
            (activity as? QuickAddActivity)?.addProduct(555)
            activity!!.finish()
        }
    }

    /**
     * Does nothing when retailItem is null. Otherwise it builds a one-unit ShoppingBagItem from
     * the host activity's product rather than from retailItem, and opens the multi-wishlist sheet
     * when online.
     */
    override fun addToWishListerner() {
        if (retailItem != null) {
            if (NetworkUtil.isConnectionAvailable(context)) {
                val storeId = AppConfigManager.getInstance().favStoreId
                val product = if (fromScan!!) (activity as? KSACaptureActivity)?.product else (activity as? QuickAddActivity)?.product
                val shoppingBagItem = ShoppingBagItem(
                    product!!.itemNo,
                    "1",
                    product.itemType,
                    product.itemUnitCode,
                    product.price.toString(),
                    product.storeNo
                )
                // Attaches the whole product to the bag item so the wishlist sheet has the full
                // item data, not only the six constructor fields.
                shoppingBagItem.retailItemCommunications = product
                // An existing wishlist sheet blocks a new one unless its dialog is present and hidden
                val existingFragment = activity?.supportFragmentManager?.findFragmentByTag("MULTIWISHLIST")
                val alreadyAdded = existingFragment != null &&
                        (existingFragment as BottomSheetDialogFragment).dialog?.isShowing != false

                if (!alreadyAdded) {
                    val fragment = MultiWishListBottomSheetFragment.newInstance(shoppingBagItem, bagId, WishListManager.IS_FROM_QUICK_ADD)
                    // Not cancelable, so the user must leave the wishlist sheet through its own
                    // actions, which post the WishlistAddedEvent handled below.
                    fragment.setCancelable(false)
                    // Uses the same "MULTIWISHLIST" tag the lookup above searches for, so a second
                    // tap finds this sheet.
                    fragment.show(fragmentManager!!, "MULTIWISHLIST")
                }
            } else {
                // With no connection, only a toast is shown and no sheet opens.
                UiUtil.showNetworkToast(activity, false)
            }
        }
    }

    /**
     * Each field is overwritten only when its key exists, so fields keep their declared defaults
     * when a key is absent; carrier and scanType stay null when newInstance omitted them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            if (requireArguments().containsKey("RETAILITEMCOM")) retailItem = requireArguments().getParcelable<Parcelable>("RETAILITEMCOM") as RetailItemCommunication?
            if (requireArguments().containsKey("TRIGGERTYPE")) triggerType = requireArguments().getInt("TRIGGERTYPE")
            if (requireArguments().containsKey("FROMSCAN")) fromScan = requireArguments().getBoolean("FROMSCAN")
            if (requireArguments().containsKey(WishlistBaseFragment.BAG_ID)) bagId = requireArguments().getString(WishlistBaseFragment.BAG_ID,"")
            if (requireArguments().containsKey("CARRIER")) carrier = requireArguments().getString("CARRIER")
            if (requireArguments().containsKey("SCAN_TYPE")) scanType = requireArguments().getString("SCAN_TYPE")
            if (requireArguments().containsKey("PIA_HEADER")) piaHeader = requireArguments().getBoolean("PIA_HEADER")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records "scan" as the screen name and type in the shared temp-state cache each time the
        // sheet is created.
        IkeaLibTempStateCache.getInstance().setScreenNameAndType("scan", "scan")
        // A new listener is made per creation; onResume and onPause register and unregister this
        // same instance in pairs.
        eventListener = BusEventListener()
        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_quick_add, container, false)
        if (binding != null) {
            binding!!.setType(triggerType)
            binding!!.setRetailItemCom(retailItem)
            binding!!.setListener(this)
            // Trigger type 555 shows the add-to-cart button, 444 the wishlist button
            if (retailItem!!.isOnlineSellable) {
                if (triggerType!! == 555) {
                    binding!!.setIsAddToCartBtnVisible(true)
                    binding!!.setIsWishlistBtnVisible(false)
                } else if (triggerType!! == 444) {
                    binding!!.setIsAddToCartBtnVisible(false)
                    binding!!.setIsWishlistBtnVisible(true)
                }
                binding!!.setIsCurrentlyTextVisible(false)
            } else {
                // Not online-sellable: trigger 555 shows only the "currently" text with both
                // buttons hidden, while 444 still offers the wishlist button.
                if (triggerType!! == 555) {
                    binding!!.setIsCurrentlyTextVisible(true)
                    binding!!.setIsAddToCartBtnVisible(false)
                    binding!!.setIsWishlistBtnVisible(false)
                } else if (triggerType!! == 444) {
                    binding!!.setIsCurrentlyTextVisible(false)
                    binding!!.setIsAddToCartBtnVisible(false)
                    binding!!.setIsWishlistBtnVisible(true)
                }
            }
            return binding!!.root
        }
        return null
    }

    /**
     * When the host is QuickAddActivity, clears its text as the sheet leaves it.
     */
    override fun onDetach() {
        super.onDetach()
        (activity as? QuickAddActivity)?.clearText()
    }

    /**
     * In the scan flow, closing the sheet without a completed wishlist action closes the capture
     * activity too; after a wishlist event the flag keeps it open.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (fromScan!! && !wishlistActionDone) (activity as? KSACaptureActivity)?.finish()
    }


    override fun onPause() {
        super.onPause()
        BusHelper.unregister(eventListener)
    }

    override fun onResume() {
        super.onResume()
        BusHelper.register(eventListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Inner so its handlers can reach the binding, flags and host activity; it gets events only
     * between onResume and onPause.
     */
    inner class BusEventListener {
        @Subscribe
        fun addToWishlist(event: CartItemHolder) {
            // Swaps the icon to the filled wishlist heart, provided the view and context still
            // exist.
            if (binding != null && context != null) binding!!.mIcon.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_heart_wishlist_black_filled))
        }

        @Subscribe
        fun handleWishlistActions(event: WishlistAddedEvent) {
            // Set before dismiss() so that onDismiss sees it and leaves the scan activity open.
            wishlistActionDone = true
            // Telemetry is sent only for the ADD action type; other wishlist actions skip it but
            // still dismiss the sheet.
            if (piaHeader && event.types === OpenWishlistActionTypes.ADD) {
                viewModel.callTelemetryAPI(
                    carrier!!,
                    scanType!!,
                    "add-to-wish-list",
                    AppConfigManager.getInstance().favStoreId,
                    KSAUtils.getListOfItemsForTelemetryApi(
                        retailItem!!.itemType!!,
                        retailItem!!.itemNo!!
                    )
                )
            }
            dismiss()
            // Hard casts here, unlike the safe casts elsewhere, so the host must be the activity
            // matching fromScan.
            if (fromScan!!) (activity as KSACaptureActivity).setResult() else (activity as QuickAddActivity).setResult()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(retailItemCommunication: RetailItemCommunication, triggerType: Int, fromScan: Boolean, bagId :String,carrier: String? =null,scanType: String?=null,piaHeader : Boolean =false): QuickAddProductBottomSheet {
            val fragment = QuickAddProductBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable("RETAILITEMCOM", retailItemCommunication)
            bundle.putInt("TRIGGERTYPE", triggerType)
            bundle.putBoolean("FROMSCAN", fromScan)
            bundle.putString(WishlistBaseFragment.BAG_ID, bagId)
            if(carrier!=null){
                bundle.putString("CARRIER", carrier)
            }
            if (scanType != null) {
                bundle.putString("SCAN_TYPE", scanType)
            }
            bundle.putBoolean("PIA_HEADER", piaHeader)
            fragment.arguments = bundle
            return fragment
        }
    }
}
