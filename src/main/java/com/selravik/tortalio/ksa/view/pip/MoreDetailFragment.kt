/*
 * Shows further product details through a PipInfoAvailability view model, which is fed from the
 * RETAIL_OBJ fragment argument. When attached, the fragment keeps the host as a ToolbarListener if
 * the host implements that interface. On resume it hides the toolbar icons and, after the
 * animation-offset delay, sets the activity title to the product name. On stop it cancels any
 * pending title update, clears the title and shows the icons again.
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
import app.databinding.LayoutMoreDetailFragmentBinding
import app.di.LoadingView
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.BaseActivity
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseFragment
import javax.inject.Inject

class MoreDetailFragment : BaseFragment<LayoutMoreDetailFragmentBinding, PipInfoAvailability>(), LoadingView {
    override fun hideLoading() {
        //Do Nothing
    }

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PipInfoAvailability
    override fun getViewModel() = viewModel

    // Data binding variable id of the layout's view model
    override val bindingVariable: Int get() = BR.viewModel

    override val layoutId: Int get() = R.layout.layout_more_detail_fragment
    private var retailItemCommunication: RetailItemCommunication? = null
    private var fragmentTransitionListener: ProductDetailListener.ProductInfoListener? = null
    private var toolbarController: ToolbarListener? = null
    /**
     * Handler() with no Looper argument binds to the looper of the thread that creates the
     * fragment, so the delayed title post runs on that thread.
     */
    private val titleHandler = Handler()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is null when the host is not a ToolbarListener, and the safe calls then skip the
        // icon changes.
        toolbarController = context as? ToolbarListener
        val arguments = arguments
        if (arguments != null && arguments.containsKey("RETAIL_OBJ")) {
            retailItemCommunication = arguments.getParcelable("RETAIL_OBJ")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(PipInfoAvailability::class.java)
        return viewDataBinding!!.root
    }

    override fun onResume() {
        super.onResume()
        // retailItemCommunication!! throws if RETAIL_OBJ was absent; the delay uses the same
        // resource as MaterialCareFragment.
        titleHandler.postDelayed({ (activity as? BaseActivity)?.setTitle(retailItemCommunication!!.productName, true) },
            context!!.resources.getInteger(R.integer.fragment_anim_pip_title_offset).toLong())
        toolbarController?.showToolbarIcons(false)
    }

    override fun onStop() {
        super.onStop()
        // The pending title post is cancelled before the title is cleared, so it cannot overwrite
        // the cleared title afterwards.
        titleHandler.removeCallbacksAndMessages(null)
        (activity as? BaseActivity)?.setTitle("", true)
        toolbarController?.showToolbarIcons(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding!!.setFragmentTransitionListener(fragmentTransitionListener)
        // Passes the product to the view model, which needs RETAIL_OBJ to have been supplied or
        // the !! throws.
        viewModel.setRetailItemCommunication(retailItemCommunication!!)
    }

    companion object


}
