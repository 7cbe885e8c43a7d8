/*
 * Base bottom sheet for checkout flows. On attach it keeps a reference to a CheckoutBaseActivity
 * host and notifies it through onFragmentAttached. It obtains the activity-scoped CheckoutVM
 * lazily, building it through checkoutProviderFactory. The view and creation overrides only defer
 * to the parent.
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
import com.tortalio.api.base.BaseBottomSheetDialogFragment
import com.tortalio.api.base.GenericSavedStateViewModelFactory

abstract class CheckoutBaseBottomSheetDialogFragment<MyDataBinding : ViewDataBinding, MyViewModel : DeliveryViewModel> constructor() :
    BaseBottomSheetDialogFragment<MyDataBinding, MyViewModel>() {


    private var _checkoutBaseActivity: CheckoutBaseActivity<*, *>? = null
    val checkoutBaseActivity: CheckoutBaseActivity<*, *>?
        get() = _checkoutBaseActivity

    /**
     * This must be assigned before checkoutVM is first read, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkoutProviderFactory: CheckoutProviderFactory

    /**
     * Because the model is activity-scoped, this sheet shares one CheckoutVM with its host and
     * with other fragments of that activity; the factory is only used if none exists yet.
     */
    private val checkoutVM: CheckoutVM by activityViewModels {
        GenericSavedStateViewModelFactory(
            checkoutProviderFactory,
            this@CheckoutBaseBottomSheetDialogFragment
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a CheckoutBaseActivity leaves checkoutBaseActivity null.
        if(context is CheckoutBaseActivity<*, *>) {
            _checkoutBaseActivity = context
            _checkoutBaseActivity!!.onFragmentAttached()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        return view;
    }
}
