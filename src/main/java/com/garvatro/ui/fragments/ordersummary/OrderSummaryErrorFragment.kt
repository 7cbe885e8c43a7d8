/*
 * Error screen in the order-summary flow. It hides most toolbar parts, shows the order number from
 * CheckoutManager and reacts to two ConfirmationViewModel events. A cancel event, like the back
 * key, invalidates the order in the shared checkoutVM and closes the activity. A back-to-payment
 * event pops the navigation back stack instead.
 */
package com.garvatro.ui.fragments.ordersummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.checkout.summary.ConfirmationViewModel
import app.databinding2.ConfirmationButtonsBinding
import app.di.LoadingView
import com.garvatro.ui.base.BackPressListener
import com.garvatro.ui.base.CheckoutBaseFragment
import com.tortalio.api.managers.CheckoutManager
import javax.inject.Inject
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R

class OrderSummaryErrorFragment : CheckoutBaseFragment<ConfirmationButtonsBinding, ConfirmationViewModel>(), LoadingView,
    BackPressListener {

    override val bindingVariable: Int
        get() = BR.confirmationViewModel
    override val layoutId: Int
        get() = R.layout.fragment_order_summary_error

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ConfirmationViewModel
    override fun getViewModel() = viewModel

    //region --------------------------- method override  ---------------------------//
    override fun onBackPressed(): Boolean {
        // Does the same two steps as the cancel event below, so both exits leave the order
        // invalidated.
        checkoutVM.invalidateOrder()
        activity!!.finish()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model is scoped to this fragment. The factory is injected and must be set by
        // now, or the lateinit read throws.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(ConfirmationViewModel::class.java)
        checkoutVM.setToolbarVisibility(false)
        checkoutVM.setToolbarPriceViewVisibility(false)
        checkoutVM.setToolbarLeftIconVisibility(false)
        checkoutVM.setToolbarRightIconVisibility(true)
        val orderId = CheckoutManager.getInstance().getOrderId()
        // Throws NullPointerException if CheckoutManager holds no order id, so an order must exist
        // before this screen opens.
        viewModel.setOrderConfirmationNumber(orderId!!)
        // Observed with viewLifecycleOwner, so both observers stop when the view is destroyed.
        viewModel.cancelOrder.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                checkoutVM.invalidateOrder()
                activity!!.finish()
            }
        }
        viewModel.backToPayment.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                findNavController().popBackStack()
            }
        }
        return viewDataBinding?.root
    }
}
