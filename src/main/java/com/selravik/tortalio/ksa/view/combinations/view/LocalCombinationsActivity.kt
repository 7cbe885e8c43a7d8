/*
 * Shows the product combination for a scanned combination ID at the preferred store and lets the
 * user check items, see their total price, and add them to the shopping bag or a wishlist. Data
 * comes from a cached response in RetailItemCache if one exists; otherwise the view model fetches
 * it for the favourite store. That cache is cleared when the activity is destroyed. Choosing a
 * store through ChangePreferredStoreActivity (request code 1100) triggers a refetch. Wishlist
 * completion arrives as a bus event through EventHandler, which is registered only between
 * onResume and onPause.
 */
package com.selravik.tortalio.ksa.view.combinations.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ui.callbacks.StoreActionListener
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.view.pip.fragments.preferredstore.ChangePreferredStoreActivity
import com.selravik.tortalio.ksa.view.wishlist.view.MultiWishListBottomSheetFragment
import com.selravik.tortalio.util.RetailItemCache
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.cart.model.ShoppingBagItem
import com.selravik.shared.cart.model.localcombination.CombinationProduct
import com.selravik.shared.cart.model.localcombination.LocalCombinationResponse
import com.tortalio.api.base.BaseActivity
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import app.databinding.CombinationsBinding
import app.binding.errors.MiscUtils
import org.greenrobot.eventbus.Subscribe
import app.checkout.util.EventObserver
import cart.wishlist.SelectedWishListHolder
import javax.inject.Inject

class LocalCombinationsActivity : BaseActivity<CombinationsBinding, LocalCombinationsVM>(), HasSupportFragmentInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_local_combinations
    }

    /**
     * Read from intent extras in onCreate. Later code dereferences combinationId with !!, so the
     * fetch, add-to-bag and store-change paths need the COMBINATION_ID extra.
     */
    private var combinationId: String? = null
    /**
     * Defaults to an empty string when the extra is missing. It is only forwarded to telemetry
     * calls and to the not-buyable sheet.
     */
    private var carrier: String = ""
    private var scanType: String = ""

    /**
     * Each checkbox carries its CombinationProduct as the view tag. Toggling it updates that
     * product, then recomputes both the online-sellable flag and the total over the whole list.
     */
    private val combinationItemClickListener = object : StoreActionListener.CheckedChangeListener {
        override fun onCheckedChange(buttonView: CompoundButton, isChecked: Boolean) {
            val combinationProduct = buttonView.tag as CombinationProduct
            combinationProduct.isChecked = isChecked
            // Set to true when no checked item is online-sellable, which includes the case where
            // nothing is checked.
            viewModel.noOnlineSellableSelected.set(viewModel.combinationList.value?.filter { cp -> cp.isChecked && cp.retailItemComm.isOnlineSellable }?.size!! == 0)
            var totalPrice = 0f
            viewModel.combinationList.value?.let {
                // An item counts toward the total only if it is checked, its availability equals
                // "Available" ignoring case, and it has display price info with isDisplayRegPrice
                // set. Example: a checked available item with regPrice 10.5 and quantity 2 plus
                // one with regPrice 4 and quantity 1 gives 21 + 4 = 25.
                val checkedItems = it.filter { cp -> cp.isChecked && "Available".equals(cp.itemAvailability, ignoreCase = true) && cp.retailItemComm.displayPriceInfo != null && cp.retailItemComm.displayPriceInfo.isDisplayRegPrice }
                checkedItems.forEach { cp -> totalPrice += cp.retailItemComm.displayPriceInfo.regPrice.getPriceValue() * cp.quantity.toInt() }
            }
            viewModel.totalPrice.value = totalPrice
        }
    }

    private val toolbarClickListener = object : StoreActionListener.BackListener {
        override fun onBackClick() {
            onBackPressed()
        }
    }

    private val localCombinationsClickListener = object : StoreActionListener {
        override fun onEditChangeStoreClick() {
            val intent = Intent(this@LocalCombinationsActivity, ChangePreferredStoreActivity::class.java)
            intent.putExtra("IS_FROM_SCAN", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivityForResult(intent, 1100)
            overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade)
        }
    }

    private val localCombinationButtonClickListener = object : StoreActionListener.BagActionListener {
        override fun addToBagClick() {
            // Checked items that are not online-sellable decide the branch. If there are none,
            // every checked item goes straight to the cart and the activity closes. Otherwise the
            // not-buyable sheet gets the checked list instead.
            val nonOnlineSellableIsaleList = viewModel.combinationList.value?.filter { cp -> !cp.retailItemComm.isOnlineSellable && cp.isChecked }
            if (nonOnlineSellableIsaleList!!.isEmpty()) {
                val retailItemCommunications = ArrayList<RetailItemCommunication>()
                viewModel.combinationList.value?.filter { cp -> cp.isChecked }
                        ?.forEach { cp ->
                            retailItemCommunications.add(cp.retailItemComm)
                        }
                // Telemetry is sent before the batch add, using the favourite store ID and the
                // combination ID.
                viewModel.callTelemetryAPI(
                    carrier,
                    scanType,
                    "add-to-shopping-bag",
                    AppConfigManager.getInstance().favStoreId,
                    KSAUtils.getListOfItemsForTelemetryApi("SCO", combinationId)
                )
                ShoppingCartManager.getInstance().addToCartInBatchWithoutRemoveLocally(retailItemCommunications)
                UiUtil.showCustomToast(getString(R.string.all_items_moved_to_cart_msg), this@LocalCombinationsActivity)
                finish()
            } else {
                // Kept in a field so EventHandler can tell whether this sheet is still showing
                // when a wishlist event arrives.
                notBuyableBottomSheetFragment = NotBuyableBottomSheetFragment.Companion.newInstance(combinationId!!, viewModel.combinationList.value?.filter { cp -> cp.isChecked } as ArrayList<CombinationProduct>, carrier, scanType)
                notBuyableBottomSheetFragment?.show(supportFragmentManager, "NotBuyableBottomSheetFragment")
            }
        }

        override fun addToWishlistClick() {
            // Each checked product is wrapped in a ShoppingBagItem that carries its retail item
            // data, using the item price converted to a string.
            val shoppingItems = ArrayList<ShoppingBagItem>()
            viewModel.combinationList.value?.filter { cp -> cp.isChecked }?.forEach { cp ->
                val shoppingBagItem = ShoppingBagItem(cp.itemNo, cp.quantity, cp.retailItemComm.itemType, cp.retailItemComm.itemUnitCode, cp.retailItemComm.price.toString(), cp.retailItemComm.storeNo)
                shoppingBagItem.setRetailItemCommunications(cp.retailItemComm)
                shoppingItems.add(shoppingBagItem)
            }
            // The wishlist sheet reports completion through a SelectedWishListHolder bus event,
            // which EventHandler handles by sending telemetry and closing this screen.
            val multiWishlistBottomSheetFragment = MultiWishListBottomSheetFragment.newInstance(null, "", 0, shoppingItems, null, null, false)
            multiWishlistBottomSheetFragment.show(supportFragmentManager, "MULTIWISHLIST")
        }
    }

    var notBuyableBottomSheetFragment: NotBuyableBottomSheetFragment? = null

    private lateinit var mEventHandler: EventHandler

    /**
     * Bus subscriber kept separate from the activity. It is registered in onResume and
     * unregistered in onPause, so events posted while the activity is paused are not handled here.
     */
    private inner class EventHandler {

        @Subscribe
        fun wishlistAddProductEvent(wishlistAddProductEvent: SelectedWishListHolder) {
            // Ignore the event while the not-buyable sheet is still visible
            if (notBuyableBottomSheetFragment != null && notBuyableBottomSheetFragment?.isVisible != false) return
            viewModel.callTelemetryAPI(
                carrier,
                scanType,
                "add-to-wish-list",
                AppConfigManager.getInstance().favStoreId,
                KSAUtils.getListOfItemsForTelemetryApi("SCO", combinationId)
            )
            UiUtil.showCustomToast(getString(R.string.items_added_to_wishlist), this@LocalCombinationsActivity)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MiscUtils.applyLocaleString(this, false)
        viewDataBinding!!.setCombinationItemClickListener(combinationItemClickListener)
        viewDataBinding!!.setLocalCombinationsClickListener(localCombinationsClickListener)
        viewDataBinding!!.setLocalCombinationsToolbarClickListener(toolbarClickListener)
        viewDataBinding!!.setLocalCombinationButtonClick(localCombinationButtonClickListener)


        // Missing string extras fall back to an empty string and missing booleans to false. Either
        // boolean flag set to true suppresses the initial fetch below.
        intent.extras?.let {
            combinationId = it.getString("COMBINATION_ID")
            carrier = it.getString("CARRIER", "")
            scanType = it.getString("SCAN_TYPE", "")

            viewModel.showNoResultFoundView.set(
                it.getBoolean(
                    "SHOW_PRODUCT_NOT_FOUND_VIEW",
                    false
                )
            )
            viewModel.showDiscontinuedProductView.set(
                it.getBoolean(
                    "SHOW_DISCONTINUED_VIEW",
                    false
                )
            )
        }
        combinationId?.let{ viewDataBinding!!.headerText.text = MiscUtils.getFormattedArticle(it)}
        // A successful fetch hides the progress bar. A failure, handled next, also hides it and
        // switches to the no-result view.
        viewModel.fetchLocalCombinationSuccess.observe(this, EventObserver<LocalCombinationResponse> {
            viewModel.showProgressBar.set(false)
            onDataLoaded()
        })
        viewModel.fetchLocalCombinationResponseHandler.isFailed().observe(this, object : Observer<Throwable?> {
            override fun onChanged(it: Throwable?) {
                viewModel.showProgressBar.set(false)
                viewModel.showNoResultFoundView.set(true)
            }
        })
        // A cached response takes priority over the network. A fetch is made only when there is no
        // cache and neither the no-result nor the discontinued view was requested by the caller.
        if (RetailItemCache.i().localCombinationResponse != null) {
            viewModel.setLocalCombinationData(RetailItemCache.i().localCombinationResponse)
            onDataLoaded()
        } else if (!viewModel.showNoResultFoundView.get() && !viewModel.showDiscontinuedProductView.get()) {
            viewModel.callApiGetLocalCombination(
                AppConfigManager.getInstance().favStoreId, combinationId!!
            )
        }

        // With no preferred store, the store picker opens at once. Its result is handled in
        // onActivityResult.
        if (TextUtils.isEmpty(AppConfigManager.getInstance().favStoreId)) {
            val intent = Intent(this@LocalCombinationsActivity, ChangePreferredStoreActivity::class.java)
            intent.putExtra("IS_FROM_SCAN", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivityForResult(intent, 1100)
            overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade)
        }
        // Must be created here, before onResume registers it, because the field is lateinit.
        mEventHandler = EventHandler()
    }

    private fun onDataLoaded() {
    }

    override fun getViewModel(): LocalCombinationsVM {
        // The injected factory must already be set when this is first called.
        return ViewModelProvider(this, viewModelProviderFactory).get(LocalCombinationsVM::class.java)
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the cache means a later launch without a freshly cached response fetches from
        // the network.
        RetailItemCache.i().localCombinationResponse = null
    }

    override fun onPause() {
        super.onPause()
        BusHelper.unregister(mEventHandler)
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume so a store chosen in the picker shows its name after
        // returning.
        viewModel.mStoreName.postValue(AppConfigManager.getInstance().favStoreName)
        BusHelper.register(mEventHandler)
    }

    companion object {}

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit transition is chosen after the back navigation, using the mirrored animations
        // for right-to-left languages.
        if (MiscUtils.isLanguageRTLSupported()) overridePendingTransition(R.anim.anim_out_left_to_right_rtl, R.anim.anim_left_to_right_rtl) else overridePendingTransition(R.anim.anim_out_left_to_right, R.anim.anim_left_to_right)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both store-picker launches use 1100. RESULT_OK refetches for the newly chosen store. Any
        // other result closes the screen only if there is still no preferred store, so a cancelled
        // picker keeps the current data when a store exists.
        if (requestCode == 1100) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.callApiGetLocalCombination(
                    AppConfigManager.getInstance().favStoreId,
                    combinationId!!
                )
            } else if (TextUtils.isEmpty(AppConfigManager.getInstance().favStoreId)) finish()
        } else super.onActivityResult(requestCode, resultCode, data)
    }
}
