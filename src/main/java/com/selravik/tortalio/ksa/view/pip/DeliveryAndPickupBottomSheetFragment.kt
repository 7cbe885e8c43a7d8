/*
 * Shows the delivery and pickup bottom sheet, using a layout bound to a fragment-scoped
 * ProductDetailHomeVM. The only interaction it wires up is the button, which closes the sheet.
 * viewModelProviderFactory must be set before onCreateView, where the ViewModel is created.
 */
package com.selravik.tortalio.ksa.view.pip

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.databinding.ProductOnlinePurchaseBindingBase as FragmentDeliveryAndPickupBottomSheetBinding
import app.di.LoadingView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseBottomSheetDialogFragment

@Suppress("PrivatePropertyName")
class DeliveryAndPickupBottomSheetFragment : BaseBottomSheetDialogFragment<FragmentDeliveryAndPickupBottomSheetBinding, ProductDetailHomeVM>(), LoadingView {

    /**
     * Used in onCreateView; it must be assigned before then or lateinit access throws.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ProductDetailHomeVM
    override fun getViewModel() = viewModel
    private var animation: Animation? = null


    override val bindingVariable: Int get() = BR.viewModel

    override val layoutId: Int get() = R.layout.fragment_delivery_and_pickup_bottom_sheet

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * Builds the dialog as a BottomSheetDialog with the theme from getTheme, so the content opens
     * as a sliding sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Creating the ViewModel here, before returning the root, ensures getViewModel has a value
        // by the time the base class or the binding reads it.
        viewModel = ViewModelProvider(this, viewModelProviderFactory)[ProductDetailHomeVM::class.java]
        return viewDataBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding!!.lifecycleOwner = this
        animation = AnimationUtils.loadAnimation(context, R.anim.anim_bounce_progress_bar_hiegher_y_delta)
        // The listener is attached after super.onViewCreated and after the lifecycle owner is set
        // on the binding.
        viewDataBinding!!.button.setOnClickListener(this::onCloseClicked)
    }

}
