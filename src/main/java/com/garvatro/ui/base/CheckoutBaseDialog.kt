/*
 * Base dialog for checkout flows. It keeps a reference to a CheckoutBaseActivity host between
 * attach and detach and notifies that host on attach. It exposes the activity-scoped CheckoutVM,
 * which hideLoading uses to turn off the shared loading state. The view and creation overrides
 * only defer to the parent.
 */
package com.garvatro.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import com.garvatro.ui.activities.checkout.CheckoutVM
import com.tortalio.api.base.BaseDialog
import com.tortalio.api.base.GenericSavedStateViewModelFactory

abstract class CheckoutBaseDialog<MyDataBinding : ViewDataBinding, MyViewModel : DeliveryViewModel> constructor() :
    BaseDialog<MyDataBinding, MyViewModel>() {


    private var _checkoutBaseActivity: CheckoutBaseActivity<*, *>? = null
    val checkoutBaseActivity: CheckoutBaseActivity<*, *>?
        get() = _checkoutBaseActivity

    /**
     * The model is shared with the host activity; the lateinit factory below is read only when
     * this is first accessed and no CheckoutVM exists yet.
     */
    val checkoutVM: CheckoutVM by activityViewModels {
        GenericSavedStateViewModelFactory(
            checkoutProviderFactory,
            this@CheckoutBaseDialog)
    }

    lateinit var checkoutProviderFactory: CheckoutProviderFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CheckoutBaseActivity<*, *>) {
            _checkoutBaseActivity = context
            _checkoutBaseActivity!!.onFragmentAttached()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        return view;
    }
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    /**
     * Clearing the reference first means checkoutBaseActivity returns null once the dialog is
     * detached.
     */
    override fun onDetach() {
        _checkoutBaseActivity = null
        super.onDetach()
    }

    /**
     * Loading is stopped on the shared CheckoutVM rather than this dialog's own view model, and
     * this access may create the CheckoutVM, which requires checkoutProviderFactory.
     */
    override fun hideLoading() {
        checkoutVM.setIsLoading(false)
    }

}
