/*
 * Runs the stock-check step of checkout. The screen shows each product's stock and assembly state
 * and sends the user on to the next checkout screen. Each view-model event is observed:
 * stock-status changes relabel the screen, and click events choose a navigation target. Routing
 * depends on two singletons. DeliveryStockManager supplies the stock response code, the product
 * lists and the user's stock-failure choice. CheckoutManager supplies the trigger point (home
 * delivery or pickup) and the collection point. Setup must run in order: onCreateView creates the
 * view model, onViewCreated gets the activity-scoped shared view models and adds observers, then
 * onActivityCreated and onResume read the shared address.
 */
package com.garvatro.ui.fragments.deliverystockstatus

import analytics.CheckoutAnalytics
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.binding.errors.CheckoutViewBindings
import com.garvatro.ui.activities.checkout.CheckoutActivity
import com.garvatro.ui.base.CheckoutBaseFragment
import com.garvatro.ui.fragments.datetime.DateTimeSharedViewModel
import com.garvatro.ui.fragments.editdeliveryaddress.EditDeliveryAddressViewModel
import com.selravik.base.AppConfigManager
import com.selravik.checkout.phase2.model.BaseResponse
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.CheckoutPage
import com.selravik.shared.analytics.CheckoutPages
import com.selravik.shared.analytics.TealiumAnalytics
import com.tortalio.api.base.BaseDialogFragment
import com.tortalio.api.managers.CheckoutManager
import com.tortalio.api.managers.DeliveryStockManager
import com.tortalio.api.managers.DeliveryStockManager.ResponseCodeStatus
import com.tortalio.api.managers.DeliveryStockManager.StockStatusType
import com.tortalio.api.managers.OptionSelectedInStockCheckDialog
import app.databinding2.DeliveryStockStatusBinding
import javax.inject.Inject
import app.di.LoadingView
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import app.checkout.stock.DeliveryStockViewModel
import app.checkout.util.CheckoutTracker

class DeliveryStockStatusFragment :
    CheckoutBaseFragment<DeliveryStockStatusBinding, DeliveryStockViewModel>(), LoadingView {

    /**
     * Layout inflated for this screen, handed to the base class through layoutId.
     */
    private val layoutResId: Int = R.layout.fragment_delivery_stock_status

    /**
     * Fragment-scoped view model, set in onCreateView; getViewModel throws if the base class calls
     * it before then.
     */
    private lateinit var viewModel: DeliveryStockViewModel
    override fun getViewModel() = viewModel

    /**
     * Injected factory that builds both this fragment's view model and the activity-scoped shared
     * view models in onViewCreated.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    /**
     * Activity-scoped address state shared with the address-editing flow; set in onViewCreated and
     * read later by onResume and prepareHomeDeliveryAddress.
     */
    lateinit var mSharedVM: EditDeliveryAddressViewModel
    /**
     * Activity-scoped time-slot state, used here only to clear the selected slot each time the
     * view is created.
     */
    private lateinit var dateTimeSharedViewModel: DateTimeSharedViewModel

    override val bindingVariable: Int
        get() = BR.viewModel

    override val layoutId: Int get() {
        return layoutResId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model is created after the base onCreateView, so anything that runs inside the
        // base call cannot reach it yet.
        viewModel = ViewModelProvider(this, viewModelProviderFactory)
            .get(DeliveryStockViewModel::class.java)
        val binding = viewDataBinding
        // The root comes from the base class's binding, so this returns null when no binding
        // exists.
        return binding?.root
    }

    /**
     * Updates the titles, descriptions and next button for the product stock status
     */
    private fun updateStockStatusViews(stockStatusType: StockStatusType?) {
        // With a failed stock check, the status type is ignored: Next is always enabled, and the
        // assembly list alone picks the title. An empty assembly list sets isNoAssemblyRequired,
        // which onApplyButtonClicked later reads and clears.
        val deliveryStockManager = DeliveryStockManager.getInstance()
        if (deliveryStockManager.getResponseCode() == ResponseCodeStatus.STOCK_CHECK_FAILED) {
            viewModel.isNextButtonEnabled.set(true)
            if (deliveryStockManager.getAssemblyProductList().size > 0) {
                viewModel.adjustProductTitle.setValue(getString(R.string.add_assembly))
            } else {
                viewModel.isNoAssemblyRequired = true
            }
        } else {
            if (stockStatusType === StockStatusType.ASSEMBLY_REQUIRED) {
                viewModel.adjustProductTitle.setValue(getString(R.string.add_assembly))
                viewModel.isNextButtonEnabled.set(true)
            } else if (stockStatusType === StockStatusType.NO_ASSEMBLY_REQUIRED) {
                viewModel.isNextButtonEnabled.set(true)
            } else if (stockStatusType === StockStatusType.BOTH_OUT_OF_STOCK_AND_AVAILABLE) {
                viewModel.adjustProductTitle.setValue(getString(R.string.review_product_title))
                viewModel.outAndAvailabeStockViewTitle.setValue(getString(R.string.out_of_stock_label))
                // The out-of-stock count decides singular or plural wording: a count of 1 uses the
                // one-product string, while 3 uses the plural string with "3" filled in.
                if (deliveryStockManager.getOutOfStockProductList().size == 1) {
                    viewModel.outAndAvailabeStockViewDes.setValue(
                        String.format(
                            getString(R.string.out_of_stock_products_des_for_one_product),
                            deliveryStockManager.getOutOfStockProductList().size.toString()
                        )
                    )
                } else {
                    viewModel.outAndAvailabeStockViewDes.setValue(
                        String.format(
                            getString(R.string.out_of_stock_products_des),
                            deliveryStockManager.getOutOfStockProductList().size.toString()
                        )
                    )
                }
                viewModel.isNextButtonEnabled.set(false)
            } else {
                // Covers every other status, including null, LOW_IN_STOCK, OUT_OF_STOCK and
                // BOTH_LOW_AND_OUT_OF_STOCK. These all show the last-chance text and keep Next
                // disabled until the cart is adjusted.
                viewModel.outAndAvailabeStockViewTitle.setValue(getString(R.string.last_chance_label))
                viewModel.outAndAvailabeStockViewDes.setValue(getString(R.string.last_chance_label_des))
                viewModel.adjustProductTitle.setValue(getString(R.string.adjust_cart_edit))
                viewModel.isNextButtonEnabled.set(false)
            }
        }
    }

    /**
     * Enables or disables the delivery change click depending on the price detail view
     */
    private fun updatePriceDetailVisibility(isPriceDetailViewVisible: Boolean?) {
        // A null visibility is ignored, so the delivery-change click keeps whatever state it had
        // before.
        if (isPriceDetailViewVisible != null) {
            viewModel.setIsDeliveryChangeClickEnable(isPriceDetailViewVisible)
        }
    }

    /**
     * Navigate to product screen
     */
    private fun navigateToViewProduct(isViewProductClicked: Boolean) {
        if (isViewProductClicked) {
            // After navigating, the click is reset through the view model. Without that, the
            // stored true value would be delivered again when the view is recreated and would
            // navigate a second time.
            findNavController().navigate(R.id.action_deliveryStockStatusFragment_to_deliveryProductFragment)
            viewModel.resetViewProductClick()
        }
    }

    /**
     * Navigate to the assembly order screen
     */
    private fun navigateToAssemblyChangeEdit(isAssemblyEditClick: Boolean) {
        if (isAssemblyEditClick) {
            // Same reset-after-navigate pattern as the view-product click, for the assembly edit
            // screen.
            findNavController().navigate(R.id.action_deliveryStockStatusFragment_to_deliveryOrderFragment)
            viewModel.resetAssemblyEditChange()
        }
    }

    /**
     * Reacts only to REFRESH_STOCK_VIEW: it reloads view-model data and invalidates the binding so
     * every bound expression is evaluated again.
     */
    private fun refreshStockView(onSelected: OptionSelectedInStockCheckDialog?) {
        if (onSelected === OptionSelectedInStockCheckDialog.REFRESH_STOCK_VIEW) {
            viewModel.intializeData()
            val binding = viewDataBinding
            binding?.invalidateAll()
            // Setting NOTHING consumes the refresh request, so a redelivered value does not reload
            // the data again; this observer ignores NOTHING.
            DeliveryStockManager.getInstance().userSelectsContinueInStockCheckFailed
                .setValue(OptionSelectedInStockCheckDialog.NOTHING)
        }
    }

    /**
     * Handles the Apply click once it is true; the false written back straight away is ignored
     * when the observer sees it. If the user cancelled the stock-failure dialog, the loading
     * screen opens. Otherwise the user goes to payment or to time-slot selection, after the
     * assembly check below.
     */
    private fun onApplyButtonClicked(onclick: Boolean) {
        if (onclick) {
            viewModel.applyButtonOnClick.setValue(false)
            if (DeliveryStockManager.getInstance().userSelectsContinueInStockCheckFailed
                    .getValue() !== OptionSelectedInStockCheckDialog.CANCEL
            ) {
                val assemblyAppllicableProduct =
                    DeliveryStockManager.getInstance().productList.filter {
                        it.isAssemblyApplicable
                    }

                // For example, with products A (assembly applicable, not selected) and B, the
                // confirmation dialog appears and routing stops here. If A has assembly selected,
                // the dialog is skipped. Dialog buttons hand control to
                // onNoAssemblyNeededConfirmed or onAddAssemblyConfirmed.
                if (assemblyAppllicableProduct.isNotEmpty()) {
                    val selctedAssembly = DeliveryStockManager.getInstance().productList.filter {
                        it.isAssemblySelected
                    }
                    if (selctedAssembly.isEmpty()) {
                        val dialogClickListener = DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                            onNoAssemblyNeededConfirmed(
                                dialog,
                                which
                            )
                        }
                        val dialogClickDissMissListener = DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                            onAddAssemblyConfirmed(
                                dialog,
                                which
                            )
                        }
                        val alertDialog = BaseDialogFragment.Builder(
                            checkoutBaseActivity!!
                        )
                            .setMessage(getString(R.string.proceed_to_checkout_without_adding_assembly))
                            .setPositiveButtonText(getString(R.string.no_assembly_needed))
                            .setNegativeButtonText(getString(R.string.add_assembly))
                            .setPositiveButtonCallback(dialogClickListener)
                            .setNegativeButtonCallback(dialogClickDissMissListener)
                            .build()
                        alertDialog.show()
                        return
                    }
                }

                // Reads the one-time flag from updateStockStatusViews and clears it; the routing
                // is the same as the code after this block.
                if (viewModel.isNoAssemblyRequired) {
                    viewModel.isNoAssemblyRequired = false
                    if (CheckoutManager.getInstance().getUserTriggerPoint() === CheckoutManager.TriggerPoint.FROM_PICKUP) {
                        // The !! throws if the pickup trigger point has no collection point
                        // stored. Locker pickups skip time-slot selection and go straight to
                        // payment.
                        val pickUpPoint = CheckoutManager.getInstance().getCollectionPoints()!!
                        if (pickUpPoint.isLocker) {
                            findNavController().navigate(R.id.action_deliveryStockStatusFragment_to_paymentFragment)
                            return
                        }
                    }
                    findNavController().navigate(R.id.action_deliveryStockStatusFragment_to_deliverySelectTimeSlotFragment)
                    return
                }

                if (CheckoutManager.getInstance().getUserTriggerPoint() === CheckoutManager.TriggerPoint.FROM_PICKUP) {
                    val pickUpPoint = CheckoutManager.getInstance().getCollectionPoints()!!
                    if (pickUpPoint.isLocker) {
                        findNavController().navigate(R.id.action_deliveryStockStatusFragment_to_paymentFragment)
                        return
                    }
                }
                findNavController().navigate(R.id.action_deliveryStockStatusFragment_to_deliverySelectTimeSlotFragment)
            } else {
                openLoadingFragment()
            }
        }
    }

    /**
     * Positive answer to the assembly prompt. It clears the Apply event and uses the same
     * locker-or-time-slot routing as onApplyButtonClicked.
     */
    private fun onNoAssemblyNeededConfirmed(dialog: DialogInterface?, which: Int) {
        viewModel.applyButtonOnClick.setValue(false)
        if (CheckoutManager.getInstance().getUserTriggerPoint() === CheckoutManager.TriggerPoint.FROM_PICKUP) {
            val pickUpPoint = CheckoutManager.getInstance().getCollectionPoints()!!
            if (pickUpPoint.isLocker) {
                findNavController().navigate(R.id.action_deliveryStockStatusFragment_to_paymentFragment)
                return
            }
        }
        findNavController().navigate(R.id.action_deliveryStockStatusFragment_to_deliverySelectTimeSlotFragment)
    }

    /**
     * Negative answer to the assembly prompt: the user goes to service scheduling to add assembly.
     */
    private fun onAddAssemblyConfirmed(dialog: DialogInterface?, which: Int) {
        findNavController().navigate(R.id.action_deliveryStockStatusFragment_to_scheduleYourServiceFragment)
        viewModel.applyButtonOnClick.setValue(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * A failed stock check always leads to the order screen. Otherwise the four low or
     * out-of-stock statuses share the out-of-stock product screen, and assembly goes to
     * scheduling. NO_ASSEMBLY_REQUIRED, null and any other status do nothing.
     */
    private fun navigateByProductStockStatus(onclick: Boolean) {
        if (onclick) {
            if (DeliveryStockManager.getInstance().getResponseCode() == ResponseCodeStatus.STOCK_CHECK_FAILED) {
                findNavController().navigate(R.id.action_deliveryStockStatusFragment_to_deliveryOrderFragment)
            } else {
                when (viewModel.productStockStatus.getValue()) {
                    StockStatusType.BOTH_LOW_AND_OUT_OF_STOCK, StockStatusType.LOW_IN_STOCK, StockStatusType.OUT_OF_STOCK, StockStatusType.BOTH_OUT_OF_STOCK_AND_AVAILABLE -> findNavController().navigate(R.id.action_deliveryStockStatusFragment_to_outOfStockProductFragment)
                    StockStatusType.ASSEMBLY_REQUIRED -> findNavController().navigate(R.id.action_deliveryStockStatusFragment_to_scheduleYourServiceFragment)
                    else -> {}
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A selected address, when present, replaces the first address before the home-delivery
        // check runs. The !! calls throw if the shared fields are null.
        if (mSharedVM.selectedUserAddress!!.getValue() != null) {
            mSharedVM.firstUserAddress!!.set(
                mSharedVM.selectedUserAddress!!.getValue()
            )
        }
        prepareHomeDeliveryAddress()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Applies only to home delivery. A known address is passed to the view model; with none, the
     * user is sent to the address screen. This runs from both onActivityCreated and onResume, so a
     * navigation failure is caught as IllegalStateException and printed instead of crashing.
     */
    private fun prepareHomeDeliveryAddress() {
        if (CheckoutManager.getInstance().getUserTriggerPoint() === CheckoutManager.TriggerPoint.FROM_HOMEDELIVERY) {
            if (mSharedVM.isAddress.get()) {
                viewModel.setParticularUserAddressData(mSharedVM.firstUserAddress!!.get())
            } else {
                try {
                    findNavController().navigate(R.id.action_deliveryStockStatusFragment_to_deliveryAddressFragment)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so mSharedVM is already set when the address check reads
        // it.
        prepareHomeDeliveryAddress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the stored time slots, the chosen slot and the shared slot selection, so
        // time-slot selection starts fresh each time this view is built.
        CheckoutManager.getInstance().getTimeSlotInfoList().clear()
        CheckoutManager.getInstance().setSelectedTimeSlot(null)
        dateTimeSharedViewModel = ViewModelProvider(requireActivity(), viewModelProviderFactory)
            .get(DateTimeSharedViewModel::class.java)
        dateTimeSharedViewModel.sharedTimeSlotSelected(null)
        mSharedVM = ViewModelProvider(requireActivity(), viewModelProviderFactory)
            .get(
                EditDeliveryAddressViewModel::class.java
            )
        val binding = viewDataBinding!!
        // The cast throws if this fragment is hosted by any activity other than CheckoutActivity.
        binding.setCheckoutActivity(baseActivity as CheckoutActivity)
        // Data is initialised before the observers are added, so their first deliveries see
        // populated view-model state.
        viewModel.intializeData()
        if (CheckoutManager.getInstance().getUserTriggerPoint() === CheckoutManager.TriggerPoint.FROM_PICKUP) {
            viewModel.setCollectionPoint(CheckoutManager.getInstance().getCollectionPoints())
            viewModel.setCustomerInformation(CheckoutManager.getInstance().getCustomerInformation())
        }
        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again with the recreated view.
        DeliveryStockManager.getInstance().userSelectsContinueInStockCheckFailed
            .observe(viewLifecycleOwner, Observer { onSelected: OptionSelectedInStockCheckDialog? ->
                refreshStockView(
                    onSelected
                )
            })
        viewModel.applyButtonOnClick.observe(viewLifecycleOwner, Observer { onclick: Boolean ->
            onApplyButtonClicked(
                onclick
            )
        })
        viewModel.productStatusOnClick.observe(viewLifecycleOwner, Observer { onclick: Boolean ->
            navigateByProductStockStatus(
                onclick
            )
        })
        viewModel.productStockStatus.observe(viewLifecycleOwner, Observer { stockStatusType: StockStatusType? ->
            updateStockStatusViews(
                stockStatusType
            )
        })
        viewModel.showStockFailedAlertDialog.observe(viewLifecycleOwner, Observer
        { isStockFailed: Boolean ->
            if (!isStockFailed) return@Observer
            // The flag is reset before the dialog opens, so a redelivered true value does not show
            // the dialog twice. The app config chooses between the continue-or-cancel dialog and
            // the return-to-checkout variant.
            viewModel.resetShowStockFailedAlertDialog()
            if (!AppConfigManager.getInstance().needNoStockCheckContinue()) {
                showStockCheckFailedDialog()
            } else {
                showStockCheckFailedReturnToCheckout()
            }
        })
        checkoutVM.toolbarPriceDetailViewVisible.observe(viewLifecycleOwner, Observer { isPriceDetailViewVisible: Boolean? ->
            updatePriceDetailVisibility(
                isPriceDetailViewVisible
            )
        })
        viewModel.viewProductOnclick.observe(viewLifecycleOwner, Observer { isViewProductClicked: Boolean ->
            navigateToViewProduct(
                isViewProductClicked
            )
        })
        viewModel.assemblyChangeEditClick.observe(viewLifecycleOwner, Observer { isAssemblyEditClick: Boolean ->
            navigateToAssemblyChangeEdit(isAssemblyEditClick)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent once per fragment creation, not per view recreation.
        CheckoutAnalytics.sendFirebaseEventOutLowStockCheckout()
    }

    private fun showStockCheckFailedDialog() {
        // Clears any earlier choice first, so an old CANCEL does not send a later Apply to the
        // loading screen.
        DeliveryStockManager.getInstance().userSelectsContinueInStockCheckFailed
            .setValue(OptionSelectedInStockCheckDialog.NOTHING)
        var descriptionMessage = getString(R.string.stock_check_failed_description_delivery)
        // Exact string match: only a deliveryType of "COLLECTION POINT" gets the pickup wording;
        // every other value gets the delivery text.
        if (viewModel.deliveryType == "COLLECTION POINT") {
            descriptionMessage = getString(R.string.stock_check_failed_description_pickup)
        }
        val errorCode = BaseResponse.ResponseCode.STOCK_CHECK_FAILED.responseCode.toString()
        // The same error code and message go to three trackers, so their reports stay consistent.
        TealiumAnalytics.trackReceiveError(
            CheckoutPage.STOCK_CHECK.value,
            descriptionMessage,
            errorCode
        )
        AnalyticsTracker.trackApiFailureAndErrors(
            CheckoutPages.STOCK_CHECK.value, errorCode, descriptionMessage
        )
        CheckoutTracker.trackCheckoutErrorReporting(
            errorCode, descriptionMessage, viewModel.orderType,
            "checkout", "stock check"
        )
        val dialogClickListener = DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
            onContinueWithStockCheckFailed(
                dialog,
                which
            )
        }
        val dialogClickDissMissListener = DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
            onCancelStockCheckFailed(
                dialog,
                which
            )
        }
        val alertDialog = BaseDialogFragment.Builder(checkoutBaseActivity!!)
            .setTitle(getString(R.string.stock_check_failed))
            .setMessage(descriptionMessage)
            .setPositiveButtonText(getString(R.string.continue_checkout))
            .setNegativeButtonText(getString(R.string.cancel))
            .setPositiveButtonCallback(dialogClickListener)
            .setNegativeButtonCallback(dialogClickDissMissListener)
            .build()
        alertDialog.show()
    }

    private fun onContinueWithStockCheckFailed(dialog: DialogInterface?, which: Int) {
        // Continuing adds the assembly view to the left column and records CONTINUE. Apply then
        // routes normally, and refreshStockView ignores this value.
        CheckoutViewBindings.addMyAssemblyView(viewDataBinding!!.leftColumn, viewModel)
        DeliveryStockManager.getInstance().userSelectsContinueInStockCheckFailed
            .setValue(OptionSelectedInStockCheckDialog.CONTINUE)
    }

    private fun onCancelStockCheckFailed(dialog: DialogInterface?, which: Int) {
        // Cancelling records CANCEL and enables Next. The next Apply click then opens the loading
        // screen instead of navigating.
        DeliveryStockManager.getInstance().userSelectsContinueInStockCheckFailed
            .setValue(OptionSelectedInStockCheckDialog.CANCEL)
        viewModel.isNextButtonEnabled.set(true)
    }
}
