/*
 * Shows a transparent loading dialog while checkout works out which screen comes next, then
 * navigates there and closes itself. onViewCreated resets time-slot state and branches on the user
 * trigger point held by CheckoutManager. The pickup path decides at once from the response code
 * and stock status already stored in DeliveryStockManager. Every other path requests home delivery
 * charges for the shared first address and reacts to the view model's success or failure events.
 * Success writes order data into CheckoutManager, may show a price-change dialog, and then calls
 * navigateToCheckout. Failure goes to onDeliveryDataFailed, which may open an error dialog leading
 * to the address screens.
 */
package com.garvatro.ui.fragments.loadingScreen

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsHelper
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import app.checkout.util.CheckoutTracker
import app.checkout.util.Event
import app.checkout.util.EventObserver
import app.databinding2.ItemSummaryBinding
import app.databinding2.LoadingScreenBinding
import app.di.LoadingView
import app.binding.errors.MiscUtils
import com.garvatro.ui.base.CheckoutBaseDialog
import com.garvatro.ui.fragments.addressbook.DeliveryAddressListFragment
import com.garvatro.ui.fragments.datetime.DateTimeSharedViewModel
import com.garvatro.ui.fragments.deliveryaddress.AddDeliveryAddressFragment
import com.garvatro.ui.fragments.editdeliveryaddress.EditDeliveryAddressViewModel
import com.garvatro.ui.navigation.TriggerPoint
import com.selravik.checkout.phase2.model.BaseResponse
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.CheckoutPage
import com.selravik.shared.analytics.CheckoutPages
import com.selravik.shared.analytics.TealiumAnalytics
import com.tortalio.api.base.BaseDialogFragment
import com.tortalio.api.data.remote.NotOkException
import com.tortalio.api.managers.CheckoutManager
import com.tortalio.api.managers.DeliveryStockManager
import com.tortalio.api.managers.OptionSelectedInStockCheckDialog
import java.io.Serializable
import javax.inject.Inject

/**
 * Uses HomeDeliveryViewModel as its own view model, bound to the layout under BR.homeDeliveryVM.
 * Address and time-slot state is exchanged with other checkout screens through activity-scoped
 * view models and the CheckoutManager and DeliveryStockManager singletons.
 */
class LoadingFragment : CheckoutBaseDialog<LoadingScreenBinding, HomeDeliveryViewModel>(),
    LoadingView {
    /**
     * Activity-scoped, so it holds the same firstUserAddress, address list and isAddress flag that
     * the address screens read. It is assigned in onViewCreated, and any access before that
     * throws.
     */
    lateinit var mSharedVM: EditDeliveryAddressViewModel

    /**
     * Must be injected before onCreateView, which is where the first view model is created with
     * it.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private lateinit var viewModel: HomeDeliveryViewModel
    /**
     * Reads the lateinit field, so it throws if called before onCreateView assigns viewModel.
     */
    override fun getViewModel() = viewModel
    /**
     * Holds the "trigger_point" argument, or null when that argument is absent. It is only used to
     * choose the error message in onDeliveryDataFailed.
     */
    private var triggerPoint: Serializable? = null
    private lateinit var dateTimeSharedViewModel: DateTimeSharedViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call's returned view is ignored. The root comes from viewDataBinding, which the
        // !! requires to be set by the time that call returns.
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to this fragment and created here, before onViewCreated starts the request on it.
        viewModel = ViewModelProvider(this, viewModelProviderFactory)
            .get(HomeDeliveryViewModel::class.java)
        return viewDataBinding!!.root
    }

    override fun onStart() {
        super.onStart()
        // A dim amount of zero leaves the screen behind the loading dialog undimmed.
        dialog?.window?.setDimAmount(0.0f)
    }

    override val layoutId: Int = R.layout.loading_screen

    override val bindingVariable: Int
        get() = BR.homeDeliveryVM

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        triggerPoint = arguments?.getSerializable("trigger_point")
        // Clears cached slot info and the selected slot, so a later date/time step does not start
        // from an earlier pass's choice.
        CheckoutManager.getInstance().getTimeSlotInfoList().clear()
        CheckoutManager.getInstance().setSelectedTimeSlot(null)
        // Uses the activity scope, so other fragments sharing DateTimeSharedViewModel also see the
        // cleared slot.
        dateTimeSharedViewModel = ViewModelProvider(
            requireActivity(), viewModelProviderFactory
        ).get(DateTimeSharedViewModel::class.java)
        // Clear the previously selected time slot
        dateTimeSharedViewModel.sharedTimeSlotSelected(null)
        // Only the success handler sets this back to false.
        viewModel.isLoading.set(true)
        mSharedVM = ViewModelProvider(
            requireActivity(), viewModelProviderFactory
        ).get(
            EditDeliveryAddressViewModel::class.java
        )
        // The pickup flow makes no network call and routes only on the stock result already stored
        // in DeliveryStockManager.
        if (CheckoutManager.getInstance().getUserTriggerPoint() ==
            CheckoutManager.TriggerPoint.FROM_PICKUP
        ) {
            if (DeliveryStockManager.getInstance().getResponseCode() ===
                DeliveryStockManager.ResponseCodeStatus.COLLECTION_POINT
            ) {
                // Both assembly statuses lead to the same screens: a locker collection point goes
                // to locker confirmation, and any other collection point goes to pickup
                // confirmation. Every other stock status goes to the stock-check-failed screen.
                when (DeliveryStockManager.getInstance().getProductStockStatus()) {
                    DeliveryStockManager.StockStatusType.NO_ASSEMBLY_REQUIRED -> {
                        val collectionPoints =
                            CheckoutManager.getInstance().getCollectionPoints()
                        // getCollectionPoints must be non-null by this point, or the !! throws.
                        if (collectionPoints!!.isLocker) {
                            findNavController()
                                .navigate(R.id.action_loadingFragment_to_lockerPickupConfirmationFragment)
                        } else {
                            findNavController()
                                .navigate(R.id.action_loadingFragment_to_pickUpConfirmationFragment)
                        }
                        // The loading dialog is closed after each navigation so it does not stay
                        // over the next screen.
                        dismiss()
                    }
                    DeliveryStockManager.StockStatusType.ASSEMBLY_REQUIRED -> {
                        val collectionPoints =
                            CheckoutManager.getInstance().getCollectionPoints()
                        if (collectionPoints!!.isLocker) {
                            findNavController()
                                .navigate(R.id.action_loadingFragment_to_lockerPickupConfirmationFragment)
                        } else {
                            findNavController()
                                .navigate(R.id.action_loadingFragment_to_pickUpConfirmationFragment)
                        }
                        dismiss()
                    }
                    else -> {
                        findNavController()
                            .navigate(R.id.action_loadingFragment_to_stockCheckFailedFragment)
                        dismiss()
                    }
                }
            } else if (DeliveryStockManager.getInstance().getResponseCode() ===
                DeliveryStockManager.ResponseCodeStatus.STOCK_CHECK_FAILED
            ) {
                // A failed stock check on pickup still continues to a confirmation screen, chosen
                // by the same isLocker flag.
                val collectionPoints =
                    CheckoutManager.getInstance().getCollectionPoints()
                if (collectionPoints!!.isLocker) {
                    findNavController()
                        .navigate(R.id.action_loadingFragment_to_lockerPickupConfirmationFragment)
                } else {
                    findNavController()
                        .navigate(R.id.action_loadingFragment_to_pickUpConfirmationFragment)
                }
                dismiss()
            } else {
                // Any response code other than COLLECTION_POINT or STOCK_CHECK_FAILED ends on the
                // stock-check-failed screen.
                findNavController()
                    .navigate(R.id.action_loadingFragment_to_stockCheckFailedFragment)
                dismiss()
            }
        } else {
            // firstUserAddress and its value must be non-null here. It becomes both the shared
            // address and the posted selection, and its addressId is what the charges request
            // uses.
            mSharedVM.setSharedUserAddress(mSharedVM.firstUserAddress?.get()!!)
            mSharedVM.selectedUserAddress!!.postValue(mSharedVM.firstUserAddress?.get()!!)
            val addressId = mSharedVM.firstUserAddress?.get()!!.addressId
            // The result comes back asynchronously through the two events observed below, both
            // tied to viewLifecycleOwner.
            viewModel.getHomeDeliveryCharges(addressId)
            // The handler is wrapped in EventObserver. Null orderType or isServiceFeesEnabled
            // fields leave the earlier CheckoutManager values unchanged.
            viewModel.getHomeDeliveryDataResponseSucess
                .observe(viewLifecycleOwner, EventObserver { it: HDAndAssemblyResponse ->
                    CheckoutManager.getInstance().setShippingInfoApiCalled(true)
                    if (CheckoutManager.getInstance().getUserTriggerPoint() ==
                        CheckoutManager.TriggerPoint.FROM_HOMEDELIVERY
                    ) {
                        // The order type is copied only when the user came from home delivery.
                        val orderType = it.orderType
                        if (orderType != null) {
                            CheckoutManager.getInstance().orderType = orderType
                        }
                    }
                    val serviceFeesEnabled = it.isServiceFeesEnabled
                    if (serviceFeesEnabled != null) {
                        CheckoutManager.getInstance().serviceFeesEnabled =
                            serviceFeesEnabled
                    }
                    // Totals are recalculated before the price view is refreshed from the
                    // response.
                    checkoutVM.updateTotalPrice()
                    checkoutVM.upatePriceView(it)
                    viewModel.isLoading
                        .set(false)

                    // Track a failed stock check in Firebase
                    if (DeliveryStockManager.getInstance().getResponseCode() ===
                        DeliveryStockManager.ResponseCodeStatus.STOCK_CHECK_FAILED
                    ) {
                        AnalyticsHelper.getInstance()
                            .firebaseTrack("checkout_stock_check_failed", Bundle())
                    }
                    // Every successful response sets the billing address to the first user
                    // address, whatever branch follows.
                    CheckoutManager.getInstance().setBillingAddress(mSharedVM.firstUserAddress!!.get())
                    // If the user had chosen CANCEL in the stock-check-failed dialog, this posts
                    // REFRESH_STOCK_VIEW and closes without navigating to checkout.
                    if (DeliveryStockManager.getInstance().userSelectsContinueInStockCheckFailed.value ==
                        OptionSelectedInStockCheckDialog.CANCEL
                    ) {
                        DeliveryStockManager.getInstance()
                            .userSelectsContinueInStockCheckFailed
                            .postValue(OptionSelectedInStockCheckDialog.REFRESH_STOCK_VIEW)
                        dismiss()
                    } else if (viewModel.checkPriceUpdated(
                            it, checkoutVM.deliveryPriceFromBag,
                            "DELIVERY"
                        ) && checkoutVM.shouldShowPopUp.get()
                    ) {
                        // The flag is cleared before the popup is shown, so later successful
                        // responses skip the popup and go straight to navigateToCheckout.
                        checkoutVM.shouldShowPopUp.set(false)
                        // A case-sensitive mismatch between the bag's order type and the
                        // response's order type shows the summary dialog. For example, a bag type
                        // of "PARCEL" with a response of "PALLET" shows the pallet text and icon.
                        // A null bag type falls through to the generic fee message.
                        if (checkoutVM.orderTypeFromBag != null &&
                            !checkoutVM.orderTypeFromBag.equals(it.orderType, ignoreCase = false)
                        ) {
                            // Declared before the click listener so the listener can dismiss it.
                            // It is assigned only after create().
                            var alertDialog: AlertDialog? = null
                            val builder = AlertDialog.Builder(
                                (activity)!!
                            )
                            val itemSummaryBindingNew = DataBindingUtil.inflate<ItemSummaryBinding>(
                                layoutInflater, R.layout.item_summary, null, false
                            )
                            // The arrow image is mirrored for right-to-left languages.
                            if (MiscUtils.isLanguageRTLSupported()) {
                                itemSummaryBindingNew.removeImage
                                    .setBackgroundResource(R.drawable.ic_arrow_back_ios)
                            } else {
                                itemSummaryBindingNew.removeImage
                                    .setBackgroundResource(R.drawable.ic_navigate_next)
                            }
                            // Only PARCEL and PALLET set a subtitle and thumbnail. Any other order
                            // type keeps the layout's defaults.
                            if (it.orderType == "PARCEL") {
                                itemSummaryBindingNew.subtitleText
                                    .setText(getString(R.string.ck_your_order_to_panel_perParcel))
                                itemSummaryBindingNew.thumbnailImage
                                    .setBackground(checkoutBaseActivity!!.resources.getDrawable(R.drawable.ic_parcel))
                            } else if (it.orderType == "PALLET") {
                                itemSummaryBindingNew.subtitleText
                                    .setText(getString(R.string.ck_your_order_to_panel_perPallet))
                                itemSummaryBindingNew.thumbnailImage
                                    .setBackground(checkoutBaseActivity!!.resources.getDrawable(R.drawable.in_pallet))
                            }
                            // deliveryChargesInfo must be non-null. Each entry of type DELIVERY
                            // overwrites the title, so with two such entries the second one's
                            // charge is shown, wrapped in parentheses.
                            for (deliveryChargesInfo in it.deliveryChargesInfo!!) {
                                if (deliveryChargesInfo.type == "DELIVERY") {
                                    itemSummaryBindingNew.titleText.setText(
                                        String.format(
                                            "(%s)",
                                            MiscUtils.getFractionDigitsFormattedPrice(
                                                deliveryChargesInfo.charges.toFloat()
                                            )
                                        )
                                    )
                                }
                            }
                            itemSummaryBindingNew.actionButton
                                .setOnClickListener { view: View? ->
                                    alertDialog?.dismiss()
                                    navigateToCheckout()
                                }
                            builder.setView(itemSummaryBindingNew.root)
                            // Not cancelable, so only the action button closes this dialog, and
                            // that button always continues to checkout.
                            builder.setCancelable(false)
                            val dialog = builder.create()
                            alertDialog = dialog
                            dialog.show()
                        } else {
                            // When the order type is unchanged, a plain message with an OK button
                            // is shown, and OK continues to checkout.
                            BaseDialogFragment.Builder(checkoutBaseActivity!!)
                                .setMessage(resources.getString(R.string.delivery_service_fee_updated_msg))
                                .setPositiveButtonText(getString(R.string.ok))
                                .setPositiveButtonCallback { dialogInterface: DialogInterface, _: Int ->
                                    dialogInterface.dismiss()
                                    navigateToCheckout()
                                }
                                .build()
                                .show()
                        }
                    } else {
                        // Runs when the price did not change, or when the popup has already been
                        // shown once.
                        navigateToCheckout()
                    }
                })
            // Unlike the success path, this uses a plain Observer and peekContent, so every
            // emitted throwable reaches onDeliveryDataFailed.
            viewModel.getHomeDeliveryDataFailed
                .observe(viewLifecycleOwner, Observer { event: Event<Throwable> ->
                    onDeliveryDataFailed(event.peekContent())
                })
        }
    }

    // Continues to the checkout step that matches the stock check result
    private fun navigateToCheckout() {
        // For a DELIVERY result, products needing no assembly go to in-store checkout and all
        // others go to service-desk checkout. Every other response code goes to service-desk
        // checkout.
        when (DeliveryStockManager.getInstance().getResponseCode()) {
            DeliveryStockManager.ResponseCodeStatus.DELIVERY -> {
                // The delivery address is stored only for DELIVERY results, while the billing
                // address was already set on success.
                CheckoutManager.getInstance().setDeliveryAddress(mSharedVM.firstUserAddress!!.get())
                if (DeliveryStockManager.getInstance().getProductStockStatus() ===
                    DeliveryStockManager.StockStatusType.NO_ASSEMBLY_REQUIRED
                ) {
                    findNavController()
                        .navigate(R.id.action_loadingFragment_to_inStoreCheckOutFragment)
                    dismiss()
                } else {
                    findNavController()
                        .navigate(R.id.action_loadingFragment_to_serviceDeskCheckOutFragment)
                    dismiss()
                }
            }
            else -> {
                findNavController()
                    .navigate(R.id.action_loadingFragment_to_serviceDeskCheckOutFragment)
                dismiss()
            }
        }
    }

    /**
     * Only DELIVERY_NOT_POSSIBLE and ADDRESS_NOT_SUPPORTED business codes lead to the error
     * dialog. Any other business code, or a throwable that is not a NotOkException, just closes
     * this screen.
     */
    private fun onDeliveryDataFailed(t: Throwable) {
        if (t is NotOkException) {
            val notOkException = t
            // The error body must be non-null, or the !! throws before the business code can be
            // compared.
            if (notOkException.error!!.businessCode == BaseResponse.ResponseCode.DELIVERY_NOT_POSSIBLE.responseCode || notOkException.error!!.businessCode == BaseResponse.ResponseCode.ADDRESS_NOT_SUPPORTED.responseCode) {
                val mAnalyticsError: String
                // The identity check against FROM_SELECT_DELIVERY_OPTION chooses the address
                // wording. A null or any other trigger point gets the delivery wording.
                mAnalyticsError = if (triggerPoint != null && triggerPoint === TriggerPoint.FROM_SELECT_DELIVERY_OPTION) {
                    getString(R.string.address_is_not_supported)
                } else {
                    getString(R.string.delivery_is_not_supported)
                }
                // The same message and code string are sent to all three trackers before the
                // dialog is shown.
                val errorCode = notOkException.error!!.businessCode.toString()
                TealiumAnalytics.trackReceiveError(
                    CheckoutPage.DELIVERY_ADDRESS.value, mAnalyticsError,
                    errorCode
                )
                // Error code tracking
                AnalyticsTracker.trackApiFailureAndErrors(
                    CheckoutPages.DELIVERY_ADDRESS.value, errorCode,
                    mAnalyticsError
                )
                CheckoutTracker.trackCheckoutErrorReporting(
                    errorCode, mAnalyticsError, viewModel.orderType,
                    "checkout", "address"
                )
                // From here on, this screen is closed only by the dialog's button callbacks.
                showErrorDialog(mAnalyticsError)
            } else {
                dismiss()
            }
        } else {
            dismiss()
        }
    }

    /**
     * Fills the shared address list from getRelevantAddress, which must be non-null. A non-empty
     * list routes to the address list screen and an empty one routes to the add-address screen. If
     * that screen is already current, the dialog only closes.
     */
    private fun loadAddressesAndNavigate() {
        val mUserAddressList = viewModel.getRelevantAddress()
        mSharedVM.mUserAddressList.clear()
        mSharedVM.mUserAddressList.addAll(mUserAddressList!!)
        // Finds the current screen as the first child of the first fragment in the activity's
        // fragment manager. The cast fails if that first fragment is not a NavHostFragment.
        val navHostFragment =
            checkoutBaseActivity!!.supportFragmentManager.fragments[0] as NavHostFragment
        val currentFragment = navHostFragment.childFragmentManager.fragments[0]
        if (!mUserAddressList.isEmpty()) {
            if (currentFragment is DeliveryAddressListFragment) {
                dismiss()
            } else {
                findNavController()
                    .navigate(R.id.action_loadingFragment_to_deliveryAddressListFragment)

            }
        } else {
            if (currentFragment is AddDeliveryAddressFragment) {
                dismiss()
            } else {
                findNavController()
                    .navigate(R.id.action_loadingFragment_to_addDeliveryAddressFragment)
            }
        }
    }

    /**
     * currentFragment is looked up when the dialog is built, not when a button is pressed. Both
     * buttons end by closing this loading dialog.
     */
    private fun showErrorDialog(mAnalyticsError: String) {
        val navHostFragment =
            checkoutBaseActivity!!.supportFragmentManager.fragments[0] as NavHostFragment
        val currentFragment = navHostFragment.childFragmentManager.fragments[0]
        BaseDialogFragment.Builder(checkoutBaseActivity!!).setMessage(mAnalyticsError).setPositiveButtonText(
            getString(R.string.change_address)
        )
            .setNegativeButtonText(getString(R.string.cancel))
            .setPositiveButtonCallback { dialogInterface: DialogInterface, _: Int ->
                if (viewModel.isUserLoggedIn()) {
                    // A logged-in user with no saved addresses has isAddress cleared and is sent
                    // to add one.
                    if (viewModel.isAddressListEmpty()) {
                        mSharedVM.isAddress.set(false)
                        if (currentFragment is AddDeliveryAddressFragment) {
                            dismiss()
                        } else {
                            findNavController()
                                .navigate(R.id.action_loadingFragment_to_addDeliveryAddressFragment)
                        }
                    } else {
                        // A logged-in user with saved addresses gets the first one as the shared
                        // address, and the list screen is then chosen by loadAddressesAndNavigate.
                        mSharedVM.firstUserAddress!!.set(viewModel.getAddressListFirstObject())
                        mSharedVM.isAddress.set(true)
                        loadAddressesAndNavigate()

                    }
                } else {
                    // A guest user is always routed to the add-address screen.
                    if (currentFragment is AddDeliveryAddressFragment) {
                        dismiss()
                    } else {
                        findNavController()
                            .navigate(R.id.action_loadingFragment_to_addDeliveryAddressFragment)
                    }
                }
                // Closes the loading dialog after whichever branch above ran.
                dismiss()
            }
            .setNegativeButtonCallback { dialogInterface: DialogInterface, _: Int ->
                dismiss()
            }
            .setCanceledOnTouchOutside(false).setCancelable(false).build().show()
    }
}
