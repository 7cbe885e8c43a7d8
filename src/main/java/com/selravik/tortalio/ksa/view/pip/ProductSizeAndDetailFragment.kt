/*
 * Shows a product's sizing or detail screen, taking its display mode and product from the fragment
 * arguments in onAttach and handing both to the view model in onViewCreated. onResume schedules a
 * delayed activity-title change and onPause cancels it. onStop puts back the product name as the
 * title for modes 1 and 2; otherwise it clears the title and shows the toolbar icons again.
 */
package com.selravik.tortalio.ksa.view.pip

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.ProductDetailHomeBinding
import app.category.ToolbarListener
import app.di.LoadingView
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.BaseActivity
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseFragment
import javax.inject.Inject

class ProductSizeAndDetailFragment : BaseFragment<ProductDetailHomeBinding, ProductDetailHomeVM>(), LoadingView {

    /**
     * Mode 0, 1 or 2 picks the title in updateTitle; any other value sets no title there and is
     * handled like 0 in onStop.
     */
    private var detailSizeMode: Int = 0
    private lateinit var mRetailItemCommunication: RetailItemCommunication

    private lateinit var toolbarIconsVisibilityListener:ToolbarListener

    /**
     * onResume posts titleRunnable here and onPause removes it, so a pending title change cannot
     * run after the fragment pauses.
     */
    private val titleHandler = Handler()
    private val titleRunnable = Runnable { updateTitle() }

    override val layoutId: Int
        get() = R.layout.fragment_product_size_detail

    override val bindingVariable: Int
        get() = BR.viewModel

    private lateinit var viewModel: ProductDetailHomeVM
    override fun getViewModel() = viewModel

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set only when the host implements ToolbarListener, which is why onStop checks
        // isInitialized before using it.
        if (context is ToolbarListener) toolbarIconsVisibilityListener = context
        arguments?.let {
            // A missing key keeps the default: mode 0, and the item left unset even though
            // onViewCreated reads it; a key present with a null value makes the `!!` throw.
            if (it.containsKey("IS_DETAIL_SIZE_VISIBLE"))
                detailSizeMode = it.getInt("IS_DETAIL_SIZE_VISIBLE")

            if (it.containsKey("RETAIL_OBJ"))
                mRetailItemCommunication = it.getParcelable("RETAIL_OBJ")!!
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Created here, before onViewCreated and hideLoading use the lateinit field.
        viewModel = ViewModelProvider(this,viewModelProviderFactory)[ProductDetailHomeVM::class.java]
        return viewDataBinding!!.root
    }

    override fun onResume() {
        super.onResume()
        // The delay is an integer resource in milliseconds, counted from each resume.
        titleHandler.postDelayed(titleRunnable, context!!.resources.getInteger(R.integer.fragment_anim_pip_title_offset).toLong())
    }

    override fun onPause() {
        titleHandler.removeCallbacks(titleRunnable)
        super.onPause()
    }

    private fun updateTitle() {
        if (detailSizeMode == 0) {
            (activity as? BaseActivity)?.setTitle(getString(R.string.sizing), false)
        } else if (detailSizeMode == 1) {
            (activity as? BaseActivity)?.setTitle(getString(R.string.product_size), false)
        } else if (detailSizeMode == 2) {
            (activity as? BaseActivity)?.setTitle(getString(R.string.product_details_more_info), false)
        }
    }

    override fun onStop() {
        super.onStop()
        // Modes 1 and 2 restore the product name; mode 0 and any unknown mode clear the title
        // instead.
        if (detailSizeMode == 1 || detailSizeMode == 2) {
            (activity as? BaseActivity)?.setTitle(mRetailItemCommunication.productName, true)
        } else {
            // The title is cleared even when no listener has been assigned
            (activity as? BaseActivity)?.setTitle("", true)
            if (::toolbarIconsVisibilityListener.isInitialized) {
                toolbarIconsVisibilityListener.showToolbarIcons(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setDetailSizeViewShown(detailSizeMode)
        viewModel.setRetailItemCommunication(mRetailItemCommunication)
    }

    override fun hideLoading() {
        viewModel.setIsLoading(false)
    }


    companion object
}
