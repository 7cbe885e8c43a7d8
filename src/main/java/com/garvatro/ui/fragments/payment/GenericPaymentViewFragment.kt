/*
 * Payment summary screen bound to a fragment-scoped ProductViewModel and the shared checkoutVM.
 * Each time totalCartPrice emits, it redraws the total and discount texts from checkoutVM's
 * current amounts. A product-view click event navigates to the product view destination.
 */
package com.garvatro.ui.fragments.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding2.CheckoutPaymentBinding
import app.di.LoadingView
import com.garvatro.ui.base.CheckoutBaseFragment
import com.garvatro.utils.CheckoutUtils
import com.selravik.shared.util.StorePriceUtils
import javax.inject.Inject
import kotlin.math.abs
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R

class GenericPaymentViewFragment : CheckoutBaseFragment<CheckoutPaymentBinding, ProductViewModel>(), LoadingView {

    override val bindingVariable: Int
        get() = bindingVariableId
    override val layoutId: Int
        get() = layoutResId
    private val bindingVariableId = BR.productViewModel
    private val layoutResId = R.layout.fragment_generic_payment_view
    private var layoutInflater: LayoutInflater? = null
    private var container: ViewGroup? = null

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ProductViewModel
    override fun getViewModel() = viewModel

    //region --------------------------- method override  ---------------------------//
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        layoutInflater = inflater
        this.container = container
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(ProductViewModel::class.java)
        // Binds checkoutVM as well, so the layout can reach both view models.
        viewDataBinding!!.setVariable(BR.checkoutViewModel, checkoutVM)
        return viewDataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The emitted subTotal is ignored. Values are read from _totalCartAmnt and _discountAmnt,
        // and a null in either throws.
        checkoutVM.totalCartPrice.observe(viewLifecycleOwner)  { subTotal ->
            val checkoutUtils: CheckoutUtils = CheckoutUtils
            val total = checkoutVM._totalCartAmnt.value!!
            // A positive total is shown as it is, with the full discount.
            if (total > 0) {
                viewDataBinding!!.totalText.text = checkoutUtils.getFormattedPrice(
                    StorePriceUtils.getFormatedPrice(total.toDouble(), true)
                )
                // The discount is prefixed with "- " so it reads as a deduction.
                viewDataBinding!!.discountText.text = String.format("- %s", checkoutUtils.getFormattedPrice(
                    StorePriceUtils.getFormatedPrice(checkoutVM._discountAmnt.value!!.toDouble(), true)))
            } else {
                // For a zero or negative total, the total shows 0 and the negative amount is taken
                // off the discount. For example, discount 50 and total -20 show 0 and "- 30".
                viewDataBinding!!.totalText.text = checkoutUtils.getFormattedPrice(
                    StorePriceUtils.getFormatedPrice(0.0, true))
                viewDataBinding!!.discountText.text = String.format("- %s", checkoutUtils.getFormattedPrice(
                    StorePriceUtils.getFormatedPrice((checkoutVM._discountAmnt.value!!.toDouble() - 
                            abs(total)), true)))
            }
        }

        // Navigates to actionProductView with no arguments whenever the event yields content.
        viewModel.clickProductView.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                findNavController().navigate(R.id.actionProductView, null)
            }
        }

    }
    //endregion
}
