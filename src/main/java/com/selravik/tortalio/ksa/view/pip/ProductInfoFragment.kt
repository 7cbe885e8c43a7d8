/*
 * Shows product info for a retail item passed in the fragment arguments, bound to a
 * TechnicalInfoVM. onAttach reads the title and item and picks up the host listeners, and
 * onCreateView creates the ViewModel. onViewCreated then hands the item to the ViewModel and the
 * transition listener to the binding. While resumed, the activity title is set to the given
 * toolbar title after a delay and toolbar icons are hidden; onStop sets the title back to the
 * product name.
 */
package com.selravik.tortalio.ksa.view.pip

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.category.ProductDetailListener
import app.category.ToolbarListener
import app.di.LoadingView
import app.databinding.TransitionContainerBinding
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.BaseActivity
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseFragment

class ProductInfoFragment : BaseFragment<TransitionContainerBinding, TechnicalInfoVM>(), LoadingView {

    private lateinit var viewModel: TechnicalInfoVM
    override fun getViewModel() = viewModel
    /**
     * Assigned only in onAttach when the arguments hold RETAIL_OBJ; otherwise onViewCreated and
     * onStop throw on access.
     */
    private lateinit var mRetailItemCommunication: RetailItemCommunication
    private var toolbarTitle: String? = null
    /**
     * Must be assigned before onCreateView, which reads it to create the ViewModel.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    private var fragmentTransitionListener: ProductDetailListener.ProductInfoListener? = null
    private var toolbarIconsHost: ToolbarListener? = null
    private val titleHandler = Handler()

    /**
     * The host listeners stay null unless the attaching activity implements their interfaces.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ToolbarListener) {
            toolbarIconsHost = context
        }
        if (context is ProductDetailListener.ProductInfoListener) {
            fragmentTransitionListener = context
        }
        val bundle = arguments

        bundle?.let { b ->
            if (bundle.containsKey("TOOLBAR_TITLE")) {
                toolbarTitle = bundle.getString("TOOLBAR_TITLE")
            }

            if (b.containsKey("RETAIL_OBJ")) {
                // The !! throws if the key is present but maps to null.
                mRetailItemCommunication = bundle.getParcelable("RETAIL_OBJ")!!
            }
        }
    }

    override val bindingVariable: Int get() {
        // Data binding variable id
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.fragment_product_info
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(TechnicalInfoVM::class.java)
        return viewDataBinding!!.root
    }

    override fun onResume() {
        super.onResume()
        // The Handler uses the main looper. The title update waits for the
        // fragment_anim_pip_title_offset delay and is dropped if the fragment pauses first.
        titleHandler.postDelayed(Runnable { updateActivityTitle(this) },
            context!!.resources.getInteger(R.integer.fragment_anim_pip_title_offset).toLong())

        if (toolbarIconsHost != null) {
            toolbarIconsHost!!.showToolbarIcons(false)
        }
    }

    override fun onPause() {
        // Passing null clears every callback and message queued on this handler.
        titleHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        val activity = activity
        if (activity is BaseActivity) {
            // Restores the product name as the title; the delayed update from onResume passes
            // false instead of true.
            activity.setTitle(mRetailItemCommunication.productName, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener may be null if the host did not implement it.
        viewDataBinding!!.setFragmentTransitionListener(fragmentTransitionListener)
        viewModel.setRetailItemCommunication(mRetailItemCommunication)
    }

    override fun hideLoading() {

    }

    companion object {
        /**
         * Takes the fragment explicitly; the Runnable posted in onResume holds it until it runs or
         * is removed.
         */
        private fun updateActivityTitle(fragment: ProductInfoFragment) {
            val activity = fragment.activity
            if (activity is BaseActivity) {
                activity.setTitle(fragment.toolbarTitle, false)
            }
        }
    }
}
