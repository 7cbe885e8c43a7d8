/*
 * Fragment where the user picks home delivery or pickup at the start of checkout. onCreateView
 * obtains the fragment-scoped view model and observes its home-delivery event. onViewCreated
 * builds both price labels from MCommManager amounts. onActivityCreated obtains the
 * activity-scoped EditDeliveryAddressViewModel shared with the address screens and preselects the
 * first saved address. Every resume clears CheckoutManager and DeliveryStockManager state. Either
 * choice resets the stock-check dialog choice to NOTHING, records a trigger point, then navigates.
 */
package com.garvatro.ui.fragments.deliveryoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R

import app.checkout.util.EventObserver
import app.databinding2.DeliveryOptionsBinding
import app.di.LoadingView

import analytics.CheckoutAnalytics

import com.garvatro.ui.base.BackPressListener
import com.garvatro.ui.base.CheckoutBaseFragment
import com.garvatro.ui.fragments.editdeliveryaddress.EditDeliveryAddressViewModel
import com.garvatro.ui.navigation.TriggerPoint
import com.tortalio.api.managers.CheckoutManager
import com.tortalio.api.managers.DeliveryStockManager
import com.tortalio.api.managers.OptionSelectedInStockCheckDialog
import com.mivenix.mcommerce.MCommManager

import javax.inject.Inject

class SelectDeliveryOptionFragment : CheckoutBaseFragment<DeliveryOptionsBinding, DeliveryOptionViewModel>(), LoadingView, BackPressListener {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.delivery_options
    }

    /**
     * Assigned in onCreateView, which runs before onViewCreated, onActivityCreated and any click
     * that reads it.
     */
    private lateinit var viewModel: DeliveryOptionViewModel
    override fun getViewModel() = viewModel
    /**
     * Activity-scoped, so the address screens read the same isAddress, isFromAddNewAddress and
     * firstUserAddress values this fragment writes.
     */
    lateinit var mSharedVM: EditDeliveryAddressViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mSharedVM =
            ViewModelProvider(requireActivity(), viewModelProviderFactory)
                .get(EditDeliveryAddressViewModel::class.java)

        // Preselects only for a logged-in user with a non-empty list when no address is marked
        // yet. On return to this screen, an address already marked is therefore not replaced by
        // the first one.
        if (viewModel.isUserLoggedIn() && !mSharedVM.isAddress.get()
            && !viewModel.isAddressListEmpty()
        ) {
            mSharedVM.setSharedUserAddress(viewModel.getAddressListFirstObject())
            mSharedVM.isAddress.set(true)
        }

        // With a null binding the safe calls skip this, and pickup cannot be chosen.
        viewDataBinding?.selectedOptionContainer?.setOnClickListener {
            onPickupSelected(it)
        }
    }

    /**
     * Resetting the stock-check choice to NOTHING before navigating means the pickup flow does not
     * see a choice made in an earlier attempt.
     */
    private fun onPickupSelected(view: View?) {
        CheckoutManager.getInstance()
            .updateUserTriggerPoint(CheckoutManager.TriggerPoint.FROM_PICKUP)
        DeliveryStockManager.getInstance().userSelectsContinueInStockCheckFailed
            .value = OptionSelectedInStockCheckDialog.NOTHING
        findNavController().navigate(R.id.action_deliveryOptions_to_pickup)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(
            DeliveryOptionViewModel::class.java
        )

        // Drops any observer already tied to this view's owner before adding one, so a click
        // triggers openHomeDelivery once.
        viewModel.navigateHomeDelivery.removeObservers(viewLifecycleOwner)
        viewModel.navigateHomeDelivery.observe(viewLifecycleOwner, EventObserver {
            openHomeDelivery()
        })

        checkoutVM.setToolbarPriceViewVisibility(false)

        // Relies on super.onCreateView having created the binding; a null binding throws here.
        return viewDataBinding!!.root
    }

    override fun onResume() {
        super.onResume()
        /*Clear any data in checkout manager and delivery stock manager*/
        CheckoutManager.getInstance().clear()
        DeliveryStockManager.getInstance().resetDeliveryResponse()
        viewModel.showDeliveryTypeChangeDialog("")
    }

    private fun openHomeDelivery() {
        DeliveryStockManager.getInstance().userSelectsContinueInStockCheckFailed
            .value = OptionSelectedInStockCheckDialog.NOTHING
        CheckoutManager.getInstance()
            .updateUserTriggerPoint(CheckoutManager.TriggerPoint.FROM_HOMEDELIVERY)
        // Guests and users without saved addresses go to the address form, to add a new address,
        // with isAddress false; otherwise the first saved address is preselected and the loading
        // screen opens.
        if (viewModel.isUserLoggedIn()) {
            if (viewModel.isAddressListEmpty()) {
                mSharedVM.isAddress.set(false)
                mSharedVM.isFromAddNewAddress.set(true)
                findNavController().navigate(R.id.action_select_delivery_option_to_edit_delivery_address)
            } else {
                // Sets firstUserAddress directly instead of calling setSharedUserAddress, so
                // mUserAddress and isSetUserAddress are left as they were.
                mSharedVM.firstUserAddress.set(viewModel.getAddressListFirstObject())
                mSharedVM.isAddress.set(true)
                openLoadingFragment(
                    TriggerPoint.FROM_SELECT_DELIVERY_OPTION
                )
            }
        } else {
            mSharedVM.isAddress.set(false)
            mSharedVM.isFromAddNewAddress.set(true)
            findNavController().navigate(R.id.action_select_delivery_option_to_edit_delivery_address)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The amount is a string. A null throws at !!, and a non-numeric value throws at toFloat.
        // Example: "0" gives 0f and the free text; "15" gives 15f and the formatted amount.
        val homeDeliveryValue = MCommManager.getInstance().homeDeliveryStartsWithAmt!!
        val homeDeliveryChargeValue = homeDeliveryValue.toFloat()
        // The assembly charge is zeroed before the total is recomputed, so the total on this
        // screen excludes it.
        checkoutVM.setProductAssemblyCharge(0f)
        checkoutVM.updateTotalPrice()
        if (homeDeliveryChargeValue == 0f) {
            val text = resources.getString(R.string.home_delivery_free_text)
            viewModel.setHomeDeliveryText(text)
        } else {
            // Formats with the original string, not the float, so "15.00" is shown exactly as
            // stored.
            val text = String.format(
                resources.getString(R.string.home_delivery_amount),
                MCommManager.getInstance().homeDeliveryStartsWithAmt!!
            )
            viewModel.setHomeDeliveryText(text)
        }

        val pickUpValue = MCommManager.getInstance().collectionPointStartsWithAmt!!
        val pickUpChargeValue = pickUpValue.toFloat()
        if (pickUpChargeValue == 0f) {
            val pickUpText = resources.getString(R.string.collection_point_free_text)
            viewModel.setPickupText(pickUpText)
        } else {
            // The paid pickup label takes two arguments, the starting amount and the free-campaign
            // minimum. Both must be non-null here, or !! throws.
            val pickUpText = String.format(
                resources.getString(R.string.collection_point_amount),
                MCommManager.getInstance().collectionPointStartsWithAmt!!,
                MCommManager.getInstance().collectionPointFreeCampaignMinAmt!!
            )
            viewModel.setPickupText(pickUpText)
        }

        // Reports this screen as checkout progress step "1".
        CheckoutAnalytics.trackCheckoutProgress("1")
    }

    /**
     * Invalidates the current order and returns true for every back press.
     */
    override fun onBackPressed(): Boolean {
        checkoutVM.invalidateOrder()
        return true
    }

}
