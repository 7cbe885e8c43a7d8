/*
 * Base fragment for checkout screens. It turns one-shot navigation events from the screen's view
 * model into confirmation dialogs and navigation actions. Observers are registered in
 * onViewCreated, each dispatching to an on...Requested/Clicked handler. Confirmed choices go
 * through resetCheckoutState, navigateByDeliveryType and resetData, which clear shared
 * CheckoutManager and DeliveryStockManager state before navigating. onAttach must run first
 * because it captures the CheckoutVM and the dialog host from the activity, which later calls
 * dereference.
 */
package com.garvatro.ui.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.checkout.util.CheckoutTracker
import app.checkout.util.Event
import analytics.CheckoutAnalytics
import com.garvatro.ui.activities.checkout.CheckoutActivity
import com.garvatro.ui.activities.checkout.CheckoutVM
import com.garvatro.ui.fragments.datetime.DateTimeSharedViewModel
import com.garvatro.ui.fragments.editdeliveryaddress.EditDeliveryAddressViewModel
import com.garvatro.ui.fragments.loadingScreen.LoadingFragment
import com.garvatro.ui.navigation.TriggerPoint
import com.selravik.checkout.phase2.model.BaseResponse
import com.selravik.checkout.phase2.model.SelectedAssemblyDataModel
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.CheckoutPage
import com.selravik.shared.analytics.CheckoutPages
import com.selravik.shared.analytics.TealiumAnalytics
import com.selravik.shared.cart.SelectedType
import com.tortalio.api.base.BaseDialogFragment
import com.tortalio.api.base.BaseFragment
import com.tortalio.api.managers.CheckoutManager
import com.tortalio.api.managers.DeliveryStockManager
import com.selravik.ksa.tortalio.R

/**
 * Subclasses supply the binding and a DeliveryViewModel, whose LiveData events and login, address
 * and pre-selection queries drive the branching below.
 */
abstract class CheckoutBaseFragment<MyDataBinding : ViewDataBinding, MyViewModel : DeliveryViewModel> :
    BaseFragment<MyDataBinding, MyViewModel>() {

    /**
     * Set only in onAttach when the host is a CheckoutActivity. onCreateView reads it at once, so
     * any other host throws an uninitialized-property error there.
     */
    lateinit var checkoutVM: CheckoutVM

    /**
     * The host activity, used as the owner of every BaseDialogFragment built here. Each dialog
     * dereferences it with !!, so dialogs need a CheckoutBaseActivity host.
     */
    private var callbackListener: CheckoutBaseActivity<*, *>? = null
    /**
     * Activity-scoped, so the time slot cleared in onAddAssemblyClicked is the same instance other
     * checkout fragments see.
     */
    private val timeSlotVM: DateTimeSharedViewModel by activityViewModels()
    /**
     * Activity-scoped address state that navigateByDeliveryType fills before opening the
     * saved-address or reset form screens.
     */
    private val addressVM: EditDeliveryAddressViewModel by activityViewModels()

    // ========== DELIVERY ADDRESS ==========

    private fun onChangeDeliveryAddressRequested(d: Event<Unit>?) {
        // A null event or one with no content is ignored, so a redelivered LiveData value does not
        // reopen the dialog.
        if ((d?.getContentIfNotHandled()) != null) {
            showChangeDeliveryAddressDialog()
        }
    }

    /**
     * The negative button only dismisses. The positive button clears express and assembly data,
     * then navigates.
     */
    private fun showChangeDeliveryAddressDialog() {
        BaseDialogFragment.Builder(callbackListener!!)
            .setMessage(getString(R.string.about_to_change_delivery_address))
            .setPositiveButtonText(getString(R.string.yes_change_address))
            .setNegativeButtonText(getString(R.string.dont_change))
            .setPositiveButtonCallback { dialog, which ->
                onChangeDeliveryAddressConfirmed(
                    dialog,
                    which
                )
            }
            .setNegativeButtonCallback { dialog, which ->
                ignoreDialogClick(
                    dialog,
                    which
                )
            }
            .build()
            .show()
    }

    private fun onChangeDeliveryAddressConfirmed(dialog: DialogInterface?, which: Int) {
        // Drop the assembly charge and express slot and order type, since they were priced for the
        // address being replaced.
        checkoutVM.setProductAssemblyCharge(0.0f)
        CheckoutManager.getInstance().expressDeliveryTimeSlot = null
        CheckoutManager.getInstance().orderType = "" // Clear express order type
        // Logged-in users get one route. Guests split on whether a delivery type was pre-selected:
        // NOTHING_SELECTED opens the new-address route, anything else the edit route.
        if (getViewModel()!!.isUserLoggedIn()) {
            findNavController().navigate(R.id.action_change_address_logged_in)
        } else {
            if (checkoutVM.preSelectedTypeValue === SelectedType.NOTHING_SELECTED) {
                findNavController().navigate(R.id.action_change_address_guest_new)
            } else {
                findNavController().navigate(R.id.action_change_address_guest)
            }
        }
    }

    // ========== DELIVERY RETURN TO BAG ==========

    private fun onReturnToCartRequested(d: Event<Unit>) {
        // Unlike clearOrderAndFinish, this path invalidates the order but leaves CheckoutManager's
        // data in place.
        if (d.getContentIfNotHandled() != null) {
            checkoutVM.invalidateOrder()
            baseActivity!!.finish()
        }
    }

    private fun onReturnToBagConfirmed(dialog: DialogInterface?, which: Int) {
        // Deferred 100 ms on the current thread's looper so the click callback returns before the
        // order is cleared and the activity finishes.
        Handler().postDelayed({ clearOrderAndFinish() }, 100)
    }

    private fun clearOrderAndFinish() {
        checkoutVM.invalidateOrder()
        // Wipes the shared checkout singleton as well as the view-model order, so nothing carries
        // over to the next checkout.
        CheckoutManager.getInstance().clear()
        baseActivity!!.finish()
    }

    // ========== COLLECTION POINT NAVIGATION ==========

    private fun onDeliveryTypeChanged(d: Event<String?>) {
        // Empty strings are treated like null and show no dialog.
        val viewData = d.getContentIfNotHandled()
        if (viewData != null && viewData.isNotEmpty()) {
            showDeliveryTypeDialog(viewData)
        }
    }

    private fun showDeliveryTypeDialog(deliveryType: String?) {
        val message: String
        val positiveText: String
        // The type given is the current one (the header's Change passes it), and confirming moves
        // to the other: a pick-up is asked about delivery, any other type about a collection point.
        if (deliveryType != "COLLECTION POINT") {
            message = baseActivity!!.getString(R.string.change_delivery_type_message_collection_point)
            positiveText = getString(R.string.change_delivery_type_confirm_collection_point)
        } else {
            message = baseActivity!!.getString(R.string.change_delivery_type_message_delivery)
            positiveText = getString(R.string.change_delivery_type_confirm_delivery)
        }
        BaseDialogFragment.Builder(callbackListener!!)
            .setMessage(message)
            .setPositiveButtonText(positiveText)
            .setNegativeButtonText(getString(R.string.no_stay_here))
            .setPositiveButtonCallback { dialog, which ->
                onDeliveryTypeConfirmed(
                    deliveryType,
                    dialog,
                    which
                )
            }
            .build()
            .show()
    }

    /**
     * Passes the current type to navigateByDeliveryType, which routes to the other flow. For
     * example, "COLLECTION POINT" leads to address screens, and any other value leads to pickup
     * selection.
     */
    private fun onDeliveryTypeConfirmed(selectedType: String?, dialog: DialogInterface?, which: Int) {
        resetCheckoutState()
        navigateByDeliveryType(selectedType)
    }

    // ========== COLLECTION POINT CHANGE ==========

    private fun onChangeCollectionPointRequested(d: Event<TriggerPoint>?) {
        if ((d?.getContentIfNotHandled()) != null) {
            // The listener is built here and handed to the dialog helper, so the helper stays free
            // of navigation logic.
            showEditPickupLocationDialog(DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                onCollectionPointChangeConfirmed(
                    dialog,
                    which
                )
            })
        }
    }

    private fun showEditPickupLocationDialog(listener: DialogInterface.OnClickListener) {
        BaseDialogFragment.Builder(callbackListener!!)
            .setMessage(getString(R.string.about_to_change_pickup_location))
            .setPositiveButtonText(getString(R.string.yes_change_pickup_location))
            .setNegativeButtonText(getString(R.string.dont_change))
            .setPositiveButtonCallback(listener)
            .setDialogTag("editNavigationDialog")
            .build()
            .show()
    }

    private fun onCollectionPointChangeConfirmed(dialog: DialogInterface?, which: Int) {
        findNavController().navigate(R.id.action_to_collection_point)
    }

    // ========== CUSTOMER INFORMATION NAVIGATION ==========

    private fun showEditCustomerInfoDialog(listener: DialogInterface.OnClickListener) {
        BaseDialogFragment.Builder(callbackListener!!)
            .setMessage(getString(R.string.about_to_change_customer_info))
            .setPositiveButtonText(getString(R.string.yes_change_customer_info))
            .setNegativeButtonText(getString(R.string.dont_change))
            .setPositiveButtonCallback(listener)
            .setDialogTag("editNavigationDialog")
            .build()
            .show()
    }

    private fun onChangeCustomerInfoRequested(d: Event<TriggerPoint>?) {
        if ((d?.getContentIfNotHandled()) != null) {
            showEditCustomerInfoDialog(
                DialogInterface.OnClickListener { dialog, which ->
                    onCustomerInfoChangeConfirmed(
                        dialog,
                        which
                    )
                }
            )
        }
    }

    /**
     * FROM_CHANGE tells the destination it was opened to edit existing data rather than as a
     * normal step.
     */
    private fun onCustomerInfoChangeConfirmed(dialog: DialogInterface?, which: Int) {
        val bundle = Bundle()
        bundle.putBoolean("FROM_CHANGE", true)
        findNavController().navigate(R.id.action_to_customer_information, bundle)
    }

    // ========== DATE/TIME NAVIGATION ==========

    private fun onChangeDateTimeRequested(d: Event<TriggerPoint>?) {
        if ((d?.getContentIfNotHandled()) != null) {
            // Going back one step returns to the date/time screen, which is assumed to sit
            // directly below this one on the back stack.
            findNavController().popBackStack()
        }
    }

    // ========== VIEW PRODUCTS (BOM) NAVIGATION ==========

    private fun onViewProductsRequested(d: Event<TriggerPoint>?) {
        val viewData = d?.getContentIfNotHandled()
        if (viewData != null) {
            val args = Bundle()
            // The trigger point travels as a Serializable argument under the same key used by the
            // assembly and loading screens.
            args.putSerializable("trigger_point", viewData)
            findNavController().navigate(R.id.action_to_view_products, args)
        }
    }

    // ========== ASSEMBLY SELECTION ==========

    private fun onAddAssemblyClicked(d: Event<TriggerPoint>?) {
        val viewData = d?.getContentIfNotHandled()
        if (viewData != null) {
            // Clears the shared time slot before opening assembly, because adding assembly can
            // change which slots are valid.
            timeSlotVM.sharedTimeSlotSelected(null)
            val bundle = Bundle()
            bundle.putSerializable("trigger_point", viewData)
            findNavController().navigate(R.id.action_to_assembly, bundle)
        }
    }

    private fun onAssemblyEditClicked(d: Event<Boolean?>) {
        val viewData = d.getContentIfNotHandled()
        if (viewData != null) {
            val editInfo = viewData
            val bundle = Bundle()
            bundle.putSerializable("trigger_point", editInfo)
            findNavController().navigate(R.id.action_to_assembly, bundle)
        }
    }

    // ========== STOCK CHECK RETRY ==========

    open fun showStockCheckFailedReturnToCheckout() {
        // The positive label names the flow the user is currently in, based on the trigger point
        // read by getDeliveryType.
        val positiveText = if (getDeliveryType() == "COLLECTION POINT") {
            getString(R.string.stock_check_confirm_collection_point)
        } else {
            getString(R.string.stock_check_confirm_delivery)
        }
        val message = getString(R.string.cof_something_went_wrong_dfee)
        // The stock-check failure code is sent, as a string, to all three trackers along with the
        // same message shown in the dialog.
        val errorCode = BaseResponse.ResponseCode.STOCK_CHECK_FAILED.responseCode.toString()
        //tracking
        TealiumAnalytics.trackReceiveError(CheckoutPage.STOCK_CHECK.value, message, errorCode)
        AnalyticsTracker.trackApiFailureAndErrors(
            CheckoutPages.STOCK_CHECK.value,
            errorCode,
            message
        )
        // Reads orderType from this screen's view model; getViewModel must be non-null by the time
        // this dialog is shown.
        CheckoutTracker.trackCheckoutErrorReporting(errorCode,getString(R.string.cof_something_went_wrong_dfee), getViewModel()!!.orderType,"checkout","stock check")
        BaseDialogFragment.Builder(callbackListener!!)
            .setMessage(message)
            .setPositiveButtonText(positiveText)
            .setNegativeButtonText(getString(R.string.return_to_cart_title))
            .setPositiveButtonCallback { dialog, which ->
                onStockCheckRetryConfirmed(
                    dialog,
                    which
                )
            }
            .setNegativeButtonCallback { dialog, which ->
                onStockCheckExitConfirmed(
                    dialog,
                    which
                )
            }
            .build()
            .show()
    }

    /**
     * Same reset-then-route sequence as a delivery-type change, using the type derived from the
     * current trigger point.
     */
    private fun onStockCheckRetryConfirmed(dialog: DialogInterface?, which: Int) {
        resetCheckoutState()
        navigateByDeliveryType(getDeliveryType())
    }

    /**
     * Negative button: abandon checkout and return to the cart.
     */
    private fun onStockCheckExitConfirmed(dialog: DialogInterface?, which: Int) {
        checkoutVM.invalidateOrder()
        baseActivity!!.finish()
    }

    // ========== SHARED HELPERS ==========

    private fun ignoreDialogClick(dialog: DialogInterface?, which: Int) {
        // do nothing
    }

    /**
     * Clears pricing, assembly display, address and express data so the next flow starts without
     * values computed for the old one. isShoppingBagDataReset is raised for observers of the view
     * model.
     */
    private fun resetCheckoutState() {
        checkoutVM.updateTotalPrice()
        checkoutVM.showAssemblyCharge.set(false)
        checkoutVM.isShoppingBagDataReset.set(true)
        CheckoutManager.getInstance().setShippingInfoApiCalled(false)
        checkoutVM.deliveryPriceFromBag = null
        checkoutVM.resetAddress()
        CheckoutManager.getInstance().expressDeliveryTimeSlot = null
        CheckoutManager.getInstance().orderType = "" // Clear express order type
    }

    private fun navigateByDeliveryType(selectedType: String?) {
        // Runs before any branch, so stock and assembly state is reset even for the address-list
        // route.
        resetData()

        @IdRes var actionId: Int

        // The chosen route depends on the type, login, saved addresses and pre-selection. Example:
        // logged in, two saved addresses, pre-selection set leads to the first address being
        // copied into addressVM, isAddress being set to true, CheckoutManager being cleared, and
        // action_to_saved_address.
        if (selectedType == "COLLECTION POINT") {
            if (getViewModel()!!.isUserLoggedIn()) {
                if (getViewModel()!!.isAddressListEmpty()) {
                    // With no saved addresses, pre-selection decides between a plain form and a
                    // reset form. isAddress is set false only on the reset path.
                    if (getViewModel()!!.preSelectedTypeValue == SelectedType.NOTHING_SELECTED) {
                        actionId = R.id.action_to_address_form
                    } else {
                        addressVM.isAddress.set(false)
                        CheckoutManager.getInstance().clear()
                        actionId = R.id.action_to_address_form_reset
                    }
                } else {
                    if (getViewModel()!!.preSelectedTypeValue == SelectedType.NOTHING_SELECTED) {
                        actionId = R.id.action_to_address_list
                    } else {
                        // firstUserAddress is force-unwrapped, so addressVM must have created it.
                        // Only the first address in the list is used.
                        addressVM.firstUserAddress!!.set(getViewModel()!!.getAddressListFirstObject())
                        addressVM.isAddress.set(true)
                        CheckoutManager.getInstance().clear()
                        actionId = R.id.action_to_saved_address
                    }
                }
            } else {
                if (getViewModel()!!.preSelectedTypeValue == SelectedType.NOTHING_SELECTED) {
                    actionId = R.id.action_to_address_form
                } else {
                    CheckoutManager.getInstance().clear()
                    actionId = R.id.action_to_address_form_reset
                }
            }
            // Set after any clear() in this branch, so the trigger point recorded for the new flow
            // is what getDeliveryType later reads.
            CheckoutManager.getInstance().updateUserTriggerPoint(CheckoutManager.TriggerPoint.FROM_HOMEDELIVERY)
        } else {
            if (getViewModel()!!.preSelectedTypeValue == SelectedType.NOTHING_SELECTED) {
                actionId = R.id.action_to_pickup_selection
            } else {
                CheckoutManager.getInstance().clear()
                actionId = R.id.action_to_pickup_selection_reset
            }
            CheckoutManager.getInstance().updateUserTriggerPoint(CheckoutManager.TriggerPoint.FROM_PICKUP)
        }

        // The address-list route is the only one that skips the step-1 progress event.
        if (actionId != R.id.action_to_address_list) {
            CheckoutAnalytics.trackCheckoutProgress("1")
        }
        findNavController().navigate(actionId)
    }

    /**
     * Any trigger point other than FROM_HOMEDELIVERY, including an unset one, reports "COLLECTION
     * POINT".
     */
    fun getDeliveryType(): String {
        return if (CheckoutManager.getInstance().getUserTriggerPoint() == CheckoutManager.TriggerPoint.FROM_HOMEDELIVERY) {
            "DELIVERY"
        } else {
            "COLLECTION POINT"
        }
    }

    /**
     * errorCode defaults to empty when the caller has none. The only button returns to the bag
     * through the delayed clear-and-finish path.
     */
    fun showCollectionPointApiFailureDialog(errorCode :String = "") {
        val errorMessage = resources.getString(R.string.server_error_please_try_later)
        //tracking
        TealiumAnalytics.trackReceiveError(CheckoutPage.COLLECTION_POINTS.value, errorMessage,errorCode)
        AnalyticsTracker.trackApiFailureAndErrors(
            CheckoutPages.COLLECTION_POINTS.value,
            errorCode,
            errorMessage
        )
        BaseDialogFragment.Builder(callbackListener!!)
            .setMessage(errorMessage)
            .setPositiveButtonText(getString(R.string.return_to_bag))
            .setPositiveButtonCallback { dialog: DialogInterface?, which: Int ->
                onReturnToBagConfirmed(
                    dialog,
                    which
                )
            }
            .build()
            .show()
    }

    /**
     * Clears delivery pricing and DeliveryStockManager's response and assembly data. The loop then
     * resets the per-product assembly and quantity flags on whatever productList holds after
     * resetList.
     */
    fun resetData() {
        checkoutVM.deliveryPriceFromBag = null
        DeliveryStockManager.getInstance().resetDeliveryResponse()
        DeliveryStockManager.getInstance().updateProductForAssemblyList(null)
        DeliveryStockManager.getInstance().udpateSelectedAssemblyData(SelectedAssemblyDataModel())
        DeliveryStockManager.getInstance().resetList()
        for (product in DeliveryStockManager.getInstance().productList) {
            product.isAssemblySelected = false
            product.isQuantityError = false
            product.isAssemblyApplicable = false
        }
    }

    fun openLoadingFragment(tp: TriggerPoint? = null) {
        // The trigger point is attached only when given, so LoadingFragment may receive no
        // arguments.
        val newFragment = LoadingFragment()
        if (tp != null) {
            val args = Bundle()
            args.putSerializable("trigger_point", tp)
            newFragment.arguments = args
        }

        val ft = activity!!.supportFragmentManager.beginTransaction()
        // Removes any fragment already shown under the "dialog" tag in the same transaction, so
        // only one loading dialog is shown.
        val prev = activity!!.supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        // Adding to the back stack lets Back dismiss the loading dialog and undo the removal.
        // show() commits the transaction.
        ft.addToBackStack(null)

        // Create and show the dialog.
        newFragment.show(ft, "dialog")
    }

    /**
     * Read-only view of the attached host; null before onAttach or for non-checkout hosts.
     */
    val checkoutBaseActivity: CheckoutBaseActivity<*, *>?
        get() = callbackListener

    override fun hideLoading() {
        // Loading is tracked on the shared CheckoutVM rather than per fragment.
        checkoutVM.setIsLoading(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CheckoutBaseActivity<*, *>) {
            callbackListener = context
            // Notifies the host as soon as the fragment attaches, before onCreate.
            context.onFragmentAttached()
        }
        if (context is CheckoutActivity) {
            checkoutVM = context.viewModel
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // Close the flow when restored after the system killed it
        if (savedInstance != null) {
            // The flag is read from this fragment's own saved state, and when set the whole
            // activity finishes instead of restoring the screen.
            if (savedInstance.getBoolean("GETTING_KILLED_BY_SYSTEM", false)) {
                if (activity != null) {
                    activity!!.finish()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every checkout screen resets the shared toolbar to the same title, icons and
        // price-summary visibility before inflating. A subclass can override these after calling
        // super.
        checkoutVM.setToolbarPriceViewVisibility(true)
        checkoutVM.setToolbarPriceDetailViewVisibility(false)
        val title = resources.getString(R.string.checkout)
        checkoutVM.setToolbarTitle(title)
        checkoutVM.setToolbarRightIconVisibility(true)
        checkoutVM.setToolbarLeftIconVisibility(true)
        checkoutVM.setToolbarLeftIcon(
            ContextCompat.getDrawable(baseActivity!!, R.drawable.ic_toolbar_left)!!
        )
        checkoutVM.setToolbarRightIcon(
            ContextCompat.getDrawable(baseActivity!!, R.drawable.ic_toolbar_right)!!
        )
        // Inflation and binding are left to BaseFragment, so the toolbar is configured first.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the base activity reference; any baseActivity!! call after detach throws.
        baseActivity = null
    }

    override fun onResume() {
        super.onResume()
        // The order-total panel is collapsed each time a checkout screen returns to the
        // foreground.
        if (baseActivity is CheckoutActivity) {
            (baseActivity as CheckoutActivity).collapseOrderTotal()
        }
    }

    /**
     * Every observer is bound to the view lifecycle, so it stops at onDestroyView and is
     * re-registered when the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Delivery type change
        getViewModel()!!.strDeliveryType.observe(getViewLifecycleOwner()) { d -> onDeliveryTypeChanged(d!!) }


        // ========== NAVIGATION OBSERVERS ==========

        // Change customer information
        getViewModel()!!.navigateChangeCustomerInformation
            .observe(getViewLifecycleOwner()) { d -> onChangeCustomerInfoRequested(d) }

        // Change collection point
        getViewModel()!!.navigateChangeCollectionPoint
            .observe(getViewLifecycleOwner()) { d -> onChangeCollectionPointRequested(d) }

        // Change date/time
        getViewModel()!!.navigateChangeDateTime
            .observe(getViewLifecycleOwner()) { d -> onChangeDateTimeRequested(d) }

        // View products
        getViewModel()!!.navigateViewProducts
            .observe(getViewLifecycleOwner()) { d -> onViewProductsRequested(d) }

        // Return to cart
        getViewModel()!!.returnToCart.observe(getViewLifecycleOwner()) { d -> onReturnToCartRequested(d) }

        // Change delivery address
        getViewModel()!!.navigateChangeDeliveryAddress.observe(getViewLifecycleOwner()) { d -> onChangeDeliveryAddressRequested(d) }

        // Add assembly
        getViewModel()!!.isAddAssemblyClicked.observe(getViewLifecycleOwner()) { d -> onAddAssemblyClicked(d) }

        // Assembly edit/change
        getViewModel()!!.assemblySelectedChangeEditClick.observe(getViewLifecycleOwner()) { d -> onAssemblyEditClicked(d) }

    }

}
