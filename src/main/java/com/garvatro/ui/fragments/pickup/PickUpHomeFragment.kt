package com.garvatro.ui.fragments.pickup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.checkout.util.EventObserver
import app.databinding2.CheckoutPickupBinding
import app.di.LoadingView
import com.garvatro.ui.activities.checkout.CheckoutActivity
import com.garvatro.ui.base.CheckoutBaseFragment
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse
import com.tortalio.api.managers.CheckoutManager
import javax.inject.Inject
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R

/**
 * The click-and-collect step of checkout: the chosen collection point and the customer's contact
 * details. The point is picked on the map (CollectionPointMapFragment), which stores it in
 * CheckoutManager and comes back here. Continue checks the contact form, keeps the details and asks
 * for the collection point's delivery price and stock, then goes on to the time slot.
 */
class PickUpHomeFragment : CheckoutBaseFragment<CheckoutPickupBinding, PickUpViewModel>(), LoadingView {

    override val bindingVariable: Int
        get() = BR.viewModel
    override val layoutId: Int
        get() = R.layout.fragment_pickup_home

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PickUpViewModel
    override fun getViewModel() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(PickUpViewModel::class.java)
        CheckoutManager.getInstance().updateUserTriggerPoint(CheckoutManager.TriggerPoint.FROM_PICKUP)
        checkoutVM.setToolbarVisibility(true)
        checkoutVM.setToolbarPriceViewVisibility(true)
        checkoutVM.setToolbarLeftIconVisibility(true)
        checkoutVM.setToolbarRightIconVisibility(true)
        viewDataBinding!!.setCheckoutActivity(activity as? CheckoutActivity)
        return viewDataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigateNext.observe(viewLifecycleOwner, EventObserver { onContinue() })
        viewModel.fetchDeliveryPriceSuccess.observe(viewLifecycleOwner, EventObserver { onDeliveryPrice(it) })
        viewModel.fetchDeliveryPriceFailed.observe(viewLifecycleOwner) { checkoutVM.setIsLoading(false) }
        showSelectedCollectionPoint()
    }

    /** Shows the point chosen on the map; with none chosen yet the map is opened. */
    private fun showSelectedCollectionPoint() {
        val collectionPoint = CheckoutManager.getInstance().getCollectionPoints()
        if (collectionPoint == null) {
            viewModel.isCollectionPointSelected(false)
            // The binding puts the payment view into this screen's contentFrame (addPaymentView):
            // it goes in while the frame is on screen, before the map takes the screen's place.
            viewDataBinding?.executePendingBindings()
            requireActivity().supportFragmentManager.executePendingTransactions()
            findNavController().navigate(R.id.navGraph)
            return
        }
        viewModel.setSelectedCollectionPoint(collectionPoint)
        viewModel.setCollectionPoint(collectionPoint)
        viewModel.isCollectionPointSelected(true)
        viewModel.isErrorViewOnCollectionPointVisible(false)
        viewModel.isWorkingHoursVisible(!collectionPoint.workingHours.isNullOrEmpty())
    }

    private fun onContinue() {
        if (CheckoutManager.getInstance().getCollectionPoints() == null) {
            viewModel.isErrorViewOnCollectionPointVisible(true)
            return
        }
        if (!viewModel.isCustomerInformationFormValid()) {
            return
        }
        CheckoutManager.getInstance().setCustomerInformation(viewModel.mCustomerInformation)
        viewModel.setCustomerInformation(viewModel.mCustomerInformation)
        checkoutVM.setIsLoading(true)
        viewModel.fetchDeliveryPriceHandler.callApi()
    }

    /** The point's own delivery price goes into the order total before checkout goes on. */
    private fun onDeliveryPrice(response: HDAndAssemblyResponse) {
        checkoutVM.setIsLoading(false)
        response.orderType?.let { CheckoutManager.getInstance().orderType = it }
        checkoutVM.upatePriceView(response)
        findNavController().navigate(R.id.date_time_fragment)
    }
}
