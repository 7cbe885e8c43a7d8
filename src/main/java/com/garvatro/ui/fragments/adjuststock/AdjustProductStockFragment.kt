/*
 * Lets the user fix cart quantities when some products are low in stock or out of stock before
 * checkout continues. It lists two groups of products, those that need adjusting and those that
 * are available, each in its own CartAdapter. It then waits for the view model's apply click. On
 * that click it checks each quantity against stock and, if none is flagged, calls the delivery API
 * through the view model's response handler. A successful response is written to the checkout
 * singletons before the screen pops back. A failure is routed by business code and trigger point
 * to a dialog and navigation.
 */
package com.garvatro.ui.fragments.adjuststock

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.errors.CheckoutViewBindings
import app.cart.AdjustProductViewModel
import app.cart.CartAdapter
import app.checkout.util.CheckoutTracker
import app.databinding2.ProductListBinding
import app.di.LoadingView
import logging.Logger
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.garvatro.ui.base.CheckoutBaseFragment
import com.selravik.base.AppConfigManager
import com.selravik.checkout.phase2.model.BaseResponse.ResponseCode
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse
import com.selravik.checkout.phase2.model.Product
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.CheckoutPage
import com.selravik.shared.analytics.CheckoutPages
import com.selravik.shared.analytics.TealiumAnalytics
import com.selravik.shared.util.StorePriceUtils
import com.tortalio.api.base.BaseDialogFragment
import com.tortalio.api.data.remote.NotOkException
import com.tortalio.api.managers.CheckoutManager
import com.tortalio.api.managers.DeliveryStockManager
import com.tortalio.api.managers.DeliveryStockManager.StockStatusType
import com.mivenix.mcommerce.MCommManager
import javax.inject.Inject

/**
 * Fragment class to handle the adjustment of the product quantity .
 */
class AdjustProductStockFragment: CheckoutBaseFragment<ProductListBinding,AdjustProductViewModel>(), LoadingView {

    /**
     * Assigned in onCreateView, so any code that reads it, including getViewModel, must run after
     * that call.
     */
    private lateinit var viewModel: AdjustProductViewModel
    override fun getViewModel() = viewModel

    // The failure event last shown, so a replayed or repeated delivery is shown only once.
    private var lastHandledFailure: Any? = null

    /**
     * Must be injected before onCreateView runs, because it is used there to build the view model
     * scoped to this fragment.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    /**
     * Layout resource supplied to the base fragment.
     */
    override val layoutId: Int = R.layout.fragment_adjust_product_stock

    /**
     * Calls the base implementation first, which sets up viewDataBinding. It then creates the view
     * model and returns the binding root, or null if the binding is absent.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Uses the fragment as the ViewModelStoreOwner, so the same AdjustProductViewModel
        // instance survives configuration changes for this fragment.
        viewModel = ViewModelProvider(this, viewModelProviderFactory)[AdjustProductViewModel::class.java]
        return viewDataBinding?.root
    }

    /**
     * Sets up the toolbar and a title that depends on the stock status. It then wires observers
     * for both product lists and for the apply click, which leads to validation, the API call and
     * the handling of its result.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //disable cart and price visibility
        checkoutVM.setToolbarRightIconVisibility(false)
        checkoutVM.setToolbarPriceViewVisibility(false)
        val backButton: Drawable =
            ContextCompat.getDrawable(requireActivity(), R.drawable.ic_back)!!
        // The non-null assertion throws if the back drawable resource cannot be loaded.
        checkoutVM.setToolbarLeftIcon(backButton)
        // A null or unlisted status falls to the empty else branch, so the toolbar title stays
        // unchanged. Each branch writes the same string both to the view model and to the shared
        // checkout toolbar.
        when (viewModel.stockStatusType.value) {
            StockStatusType.LOW_IN_STOCK -> {
                val toolbarTitle = getString(R.string.products_low_in_stock)
                viewModel.updateToolbarTitle(toolbarTitle)
                checkoutVM.setToolbarTitle(getString(R.string.products_low_in_stock))
            }
            // Mixed out-of-stock and available products get the same out-of-stock title as
            // OUT_OF_STOCK, but they keep the apply button.
            StockStatusType.BOTH_OUT_OF_STOCK_AND_AVAILABLE->{
                val toolbarTitle = getString(R.string.products_out_of_stock)
                viewModel.updateToolbarTitle(toolbarTitle)
                checkoutVM.setToolbarTitle(getString(R.string.products_out_of_stock))
            }
            // Only this branch hides the apply button and shows return-to-cart. postValue applies
            // these changes on a later main-thread pass, not immediately.
            StockStatusType.OUT_OF_STOCK -> {
                val toolbarTitle = getString(R.string.products_out_of_stock)
                viewModel.updateToolbarTitle(toolbarTitle)
                checkoutVM.setToolbarTitle(getString(R.string.products_out_of_stock))
                viewModel.showApplyButton.postValue(View.GONE)
                viewModel.showReturnToCartButton.postValue(View.VISIBLE)
            }
            // Mixed low and out-of-stock products get the generic adjust-product title.
            StockStatusType.BOTH_LOW_AND_OUT_OF_STOCK -> {
                val toolbarTitle = getString(R.string.adjust_product)
                viewModel.updateToolbarTitle(toolbarTitle)
                checkoutVM.setToolbarTitle(getString(R.string.adjust_product))
            }
            else -> {}
        }
        // Forces pending data-binding updates to apply now rather than on the next frame.
        viewDataBinding!!.executePendingBindings()
        // Each emission builds a new adapter for the list of products that need adjustment.
        viewModel.adjustReqProductList.observe(viewLifecycleOwner) { it ->
            setAdapter(it)
        }
        viewModel.avaialableProductList.observe(viewLifecycleOwner) { it ->
            setAvailableAdapter(it)
        }
        // Only a true value acts. The handlers below set it back to false after a failure and
        // after a completed adjustment.
        viewModel.listenClickEvent.observe(viewLifecycleOwner) {
            if (it) {
                // hasQuantityErrors also updates each product's isQuantityError flag. The rebuilt
                // adapter then sees the new flags. For example, two flagged products put "2" into
                // the error message.
                if (hasQuantityErrors()) {
                    viewModel.isValidationFailed.set(true)
                    viewModel.errorMessage.set(
                        String.format(
                            getString(R.string.error_product_require_adjustment),
                            (viewModel.adjustProductList.value?.filter { it.isQuantityError }?.size).toString()
                        )
                    )
                    setAdapter(viewModel.adjustProductList.value!!)
                } else {
                    // If the available products do not qualify for free delivery, the API call is
                    // delayed until the user taps Done in a dialog showing the formatted
                    // eligibility amount. Otherwise the call starts right away with the loading
                    // state on.
                    if (viewModel.isFreeDeliveryNotEligibleForInStock(viewModel.availableProductsList.value.orEmpty())) {
                        BaseDialogFragment.Builder(checkoutBaseActivity as FragmentActivity)
                            .setTitle(getString(R.string.item_availability_alert))
                            .setMessage(
                                getString(
                                    R.string.oops_free_delivery_not_eligible,
                                    StorePriceUtils.getFractionDigitsFormattedPrice(AppConfigManager.getInstance().freeDeliveryEligibilityAmount)
                                )
                            )
                            .setPositiveButtonText(getString(R.string.done))
                            .setPositiveButtonCallback { dialog, _ ->
                                checkoutVM.isLoading.set(true)
                                viewModel.genericResponseHandler?.callApi()
                            }.build().show()
                    } else {
                        checkoutVM.isLoading.set(true)
                        viewModel.genericResponseHandler?.callApi()
                    }
                    // Runs as soon as the call is started or deferred, so the error state clears
                    // even while the dialog is still open.
                    viewModel.errorMessage.set("")
                    viewModel.isValidationFailed.set(false)

                    // Attached after callApi is invoked. A response delivered through this
                    // observer clears loading and stores any order type. It then completes the
                    // adjustment, after an acknowledgement dialog when the service price changed.
                    viewModel.genericResponseHandler?.isSuccessful()?.observe(
                        viewLifecycleOwner
                    ) { response ->
                        Logger.e("Response is ".plus(response.products.toString()))
                        checkoutVM.isLoading.set(false)
                        response.orderType?.let {
                            CheckoutManager.getInstance().orderType = it
                        }
                        // With SERVICE_PRICE_UPDATED, completeAdjustment runs only after the user
                        // dismisses the dialog. Any other code completes it at once.
                        if (response.businessCode == ResponseCode.SERVICE_PRICE_UPDATED.responseCode) {
                            BaseDialogFragment.Builder(checkoutBaseActivity!!)
                                .setMessage(getString(R.string.cof_service_fee_updated))
                                .setPositiveButtonText(getString(R.string.ok))
                                .setPositiveButtonCallback { dialog, _ ->
                                    dialog!!.dismiss()
                                    completeAdjustment(response)
                                }.build().show()
                        } else {
                            completeAdjustment(response)
                        }
                    }
                    // Each failure clears loading and resets the click flag, so the apply click
                    // can fire again. Only NotOkException errors lead to a dialog. Any other error
                    // type only stops the loading indicator.
                    viewModel.getHomeDeliveryDataFailed.observe(viewLifecycleOwner)
                    { event ->
                        if (event === lastHandledFailure) return@observe
                        lastHandledFailure = event
                        Logger.e("Api Calling Failed.")
                        // peekContent reads the event whether or not it has been handled.
                        val error = event.peekContent()
                        checkoutVM.isLoading.set(false)
                        viewModel.listenClickEvent.value = false
                        if (error is NotOkException) {
                            // The error payload is asserted non-null, so a NotOkException without
                            // one throws here. This branch covers an unsupported address during
                            // home delivery. It reports the error to three trackers and closes the
                            // whole activity when OK is tapped.
                            if (error.error!!.businessCode != null && error.error!!.businessCode == ResponseCode.ADDRESS_NOT_SUPPORTED.responseCode && CheckoutManager.getInstance().getUserTriggerPoint() == CheckoutManager.TriggerPoint.FROM_HOMEDELIVERY) {
                                val errorMessage = getString(R.string.delivery_is_not_supported)
                                TealiumAnalytics.trackReceiveError(
                                    CheckoutPage.DELIVERY_ADDRESS.value,
                                    errorMessage, "${error.error!!.businessCode}"
                                )
                                AnalyticsTracker.trackApiFailureAndErrors(
                                    CheckoutPages.DELIVERY_ADDRESS.value,
                                    "${error.error!!.businessCode}",
                                    errorMessage
                                )
                                val errorString = resources.getString(
                                    R.string.delivery_is_not_supported
                                );
                                CheckoutTracker.trackCheckoutErrorReporting(
                                    "${error.error!!.businessCode}",
                                    errorString,
                                    viewModel.orderType, "checkout",
                                    "address"
                                );
                                BaseDialogFragment.Builder(checkoutBaseActivity!!)
                                    .setTitle(getString(R.string.delivery_is_not_supported))
                                    .setMessage("")
                                    .setPositiveButtonText(getString(R.string.ok))
                                    .setPositiveButtonCallback { dialog, _ ->
                                        requireActivity().finish()
                                    }.build().show()
                            } else if (error.error!!.businessCode != null && error.error!!.businessCode == ResponseCode.DELIVERY_NOT_POSSIBLE.responseCode && CheckoutManager.getInstance().getUserTriggerPoint() == CheckoutManager.TriggerPoint.FROM_HOMEDELIVERY) {
                                val errorMessage = getString(R.string.delivery_is_not_supported)
                                TealiumAnalytics.trackReceiveError(
                                    CheckoutPage.DELIVERY_ADDRESS.value,
                                    errorMessage, "${error.error!!.businessCode}"
                                )
                                AnalyticsTracker.trackApiFailureAndErrors(
                                    CheckoutPages.DELIVERY_ADDRESS.value,
                                    "${error.error!!.businessCode}",
                                    errorMessage
                                )
                                val errorString = resources.getString(
                                    R.string.delivery_is_not_supported
                                );
                                CheckoutTracker.trackCheckoutErrorReporting(
                                    "${error.error!!.businessCode}",
                                    errorString,
                                    viewModel.orderType, "checkout",
                                    "address"
                                );
                                BaseDialogFragment.Builder(checkoutBaseActivity!!)
                                    .setTitle(getString(R.string.delivery_is_not_supported))
                                    .setMessage("")
                                    .setPositiveButtonText(getString(R.string.ok))
                                    .setPositiveButtonCallback { dialog, _ ->
                                        checkoutVM.setProductAssemblyCharge(0f)
                                        if (viewModel.isUserLoggedIn()) {
                                            findNavController().navigate(R.id.logged_in_address_destination)
                                        } else {
                                            findNavController().navigate(R.id.guest_address_destination)
                                        }

                                    }.build().show()
                            } else if ((error.error!!.businessCode != null && error.error!!.businessCode == ResponseCode.DELIVERY_NOT_POSSIBLE.responseCode && CheckoutManager.getInstance().getUserTriggerPoint() == CheckoutManager.TriggerPoint.FROM_HOMEDELIVERY) || (error.error!!.businessCode != null && error.error!!.businessCode == ResponseCode.DELIVERY_NOT_POSSIBLE.responseCode)
                                || (error.error!!.businessCode != null && error.error!!.businessCode == ResponseCode.ADDRESS_NOT_SUPPORTED.responseCode)
                            ) {

                                if (CheckoutManager.getInstance().getUserTriggerPoint() == CheckoutManager.TriggerPoint.FROM_PICKUP) {
                                    CheckoutTracker.trackCheckoutErrorReporting(
                                        "${error.error!!.businessCode}",
                                        resources.getString(R.string.selected_cp_not_available),
                                        viewModel.orderType, "checkout",
                                        "pick up"
                                    );
                                    // Confirming clears the stored collection-point response
                                    // before returning to pickup selection, so the user picks a
                                    // point again.
                                    BaseDialogFragment.Builder(checkoutBaseActivity!!)
                                        .setMessage(getString(R.string.selected_cp_not_available))
                                        .setPositiveButtonText(getString(R.string.ok))
                                        .setPositiveButtonCallback { dialog, _ ->
                                            MCommManager.getInstance().resetCollectionPointsResponse()
                                            findNavController().navigate(R.id.pickup_destination)
                                        }.build().show()
                                }
                            }
                        }
                        // Clears loading again after every branch. It was already cleared at the
                        // start of this handler.
                        checkoutVM.isLoading.set(false)

                    }
                }
            }
        }
    }

    /**
     * The order matters: the pickup collection points and the service-fee flag are reset first.
     * The response is then stored in DeliveryStockManager, which also clears its data. The click
     * flag is reset and prices are refreshed from the response before the screen is popped.
     */
    private fun completeAdjustment(response: HDAndAssemblyResponse) {
        if (CheckoutManager.getInstance().getUserTriggerPoint() == CheckoutManager.TriggerPoint.FROM_PICKUP) {
            MCommManager.getInstance().resetCollectionPointsResponse()
        }
        // A null flag keeps the previous serviceFeesEnabled value.
        response.isServiceFeesEnabled?.let {
            CheckoutManager.getInstance().serviceFeesEnabled = it
        }
        DeliveryStockManager.getInstance().updateDeliveryResponseAndClearData(response)
        viewModel.listenClickEvent.value = false
        checkoutVM.updateTotalPrice()
        checkoutVM.upatePriceView(response)
        findNavController().popBackStack()
    }

    /**
     * Set the data to the adapter
     */
    fun setAdapter(list: List<Product>) {
        if (list.isNotEmpty() && list.size > 0) {
            val cartAdapter =
                CartAdapter(list as MutableList<Product>,StockStatusType.BOTH_LOW_AND_OUT_OF_STOCK)
            val childAt = viewDataBinding!!.productListLayout.getChildAt(0)
            if (childAt != null) {
                val productRecyclerView =
                    childAt.findViewById<RecyclerView>(R.id.adjust_product_list)
                if (productRecyclerView != null) {
                    productRecyclerView.layoutManager = LinearLayoutManager(baseActivity)
                }
                if (productRecyclerView != null) {
                    productRecyclerView.adapter = cartAdapter
                }
                // The adapter is read back from the view and observed. A true validation signal
                // rechecks whether any product is still available and revalidates quantities. The
                // stock-status layout is rebuilt on every emission, true or false.
                val adapter =
                    childAt.findViewById<RecyclerView>(R.id.adjust_product_list)?.adapter as? CartAdapter
                if (adapter != null) adapter.checkValidation
                    ?.observe(viewLifecycleOwner) { isvalidate ->
                        if (isvalidate) {
                            viewModel.checkNoProductIsInAvailableState()
                            validateQuantities()
                        }
                        CheckoutViewBindings.addStockStatusLayout(
                            viewDataBinding!!.stockStatusLayout,
                            viewModel
                        )
                    }
            }
        }
    }

    /**
     * Mirrors setAdapter for the available list and uses the AVAILABLE status. Here the
     * stock-status layout is rebuilt only on a true validation signal, and quantities are not
     * revalidated.
     */
    private fun setAvailableAdapter(avaiableProductList: List<Product>) {
        if (!avaiableProductList.isNullOrEmpty() && avaiableProductList.size > 0) {
            val cartAdapter = CartAdapter(
                avaiableProductList as MutableList<Product>,
                StockStatusType.AVAILABLE
            )
            val childAt = viewDataBinding!!.productListLayout.getChildAt(0)
            if (childAt != null) {
                val productRecyclerView =
                    childAt.findViewById<RecyclerView>(R.id.available_product_list)
                if (productRecyclerView != null) {
                    productRecyclerView.layoutManager = LinearLayoutManager(baseActivity)
                }
                if (productRecyclerView != null) {
                    productRecyclerView.adapter = cartAdapter
                }
                val adapter =
                    childAt.findViewById<RecyclerView>(R.id.available_product_list)?.adapter as? CartAdapter
                if (adapter != null) adapter.checkValidation
                    ?.observe(viewLifecycleOwner) {
                        // Only a true signal triggers the availability recheck and the layout
                        // refresh.
                        if (it) {
                            viewModel.checkNoProductIsInAvailableState()
                            CheckoutViewBindings.addStockStatusLayout(
                                viewDataBinding!!.stockStatusLayout,
                                viewModel
                            )
                        }
                    }
            }
        }
    }

    /**
     * Validates the product quantities and updates validation status.
     */
    private fun validateQuantities() {
        if (viewDataBinding!!.errorText.visibility == View.VISIBLE && hasQuantityErrors()) {
            viewModel.isValidationFailed.set(true)
            viewModel.errorMessage.set(
                String.format(
                    getString(R.string.error_product_require_adjustment),
                    (viewModel.adjustProductList.value?.filter { it.isQuantityError }?.size).toString()
                )
            )

        } else viewModel.isValidationFailed.set(false)
    }

    /**
     * Flags products whose requested quantity exceeds the available stock.
     */
    private fun hasQuantityErrors(): Boolean {
        viewModel.adjustProductList.value?.forEach {
            it.isQuantityError =
                it.quantity > it.quantityAvailableInStock && it.quantityAvailableInStock > 0 && !it.isProductRemoved;
        }
        return viewModel.adjustProductList.value?.filter { it.isQuantityError }?.size!! > 0;
    }

    /**
     * Tells the base class which binding variable receives the view model.
     */
    override val bindingVariable: Int
        get() = BR.viewModel

    /**
     * These lifecycle overrides only delegate to the base class.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }
}
