/*
 * Shows material, care or good-to-know information for a product inside the product detail flow,
 * backed by a MaterialCareVM. The product and a CALLED_FROM key arrive as fragment arguments in
 * onAttach, and once the view exists both are passed to the view model. On resume, the host
 * activity's title is chosen by the CALLED_FROM key and set after an animation-offset delay. On
 * stop, the title returns to the product name.
 */
package com.selravik.tortalio.ksa.view.pip

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.di.LoadingView
import app.databinding.ProductDetailHomeBinding
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.BaseActivity
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseFragment
import javax.inject.Inject

class MaterialCareFragment : BaseFragment<ProductDetailHomeBinding, MaterialCareVM>(), LoadingView {
    override fun hideLoading() {
        //do nothing
    }

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MaterialCareVM
    override fun getViewModel() = viewModel

    // Data binding variable id of the layout's view model
    override val bindingVariable: Int get() = BR.viewModel

    override val layoutId: Int get() = R.layout.layout_material_care

    /**
     * Both fields are lateinit. onViewCreated reads both and onResume reads mCalledFrom, so
     * RETAIL_OBJ and CALLED_FROM must be supplied or those calls throw; onStop reads
     * mRetailItemCommunication.
     */
    private lateinit var mRetailItemCommunication: RetailItemCommunication
    private lateinit var mCalledFrom: String
    private val titleHandler = Handler(Looper.getMainLooper())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val arguments = arguments
        if (arguments != null) {
            if (arguments.containsKey("RETAIL_OBJ")) {
                mRetailItemCommunication = arguments.getParcelable("RETAIL_OBJ")!!
            }
            if (arguments.containsKey("CALLED_FROM")) {
                mCalledFrom = arguments.getString("CALLED_FROM")!!
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model is created here, which is before onViewCreated uses it; getViewModel
        // returns this lateinit field, so calling it earlier throws.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(MaterialCareVM::class.java)
        return viewDataBinding!!.root
    }

    override fun onResume() {
        super.onResume()
        // The delay comes from the fragment_anim_pip_title_offset integer resource. A CALLED_FROM
        // value other than Material, Care or GoodToKnow leaves the title unchanged.
        titleHandler.postDelayed({
            if (mCalledFrom == "Material") {
                (activity as? BaseActivity)?.setTitle(getString(R.string.env_matrial), false)
            } else if (mCalledFrom == "Care") {
                (activity as? BaseActivity)?.setTitle(getString(R.string.care_instruction), false)
            } else if (mCalledFrom == "GoodToKnow") {
                (activity as? BaseActivity)?.setTitle(getString(R.string.good_to_know), false)
            }
        }, context!!.resources.getInteger(R.integer.fragment_anim_pip_title_offset).toLong())
    }

    override fun onPause() {
        // Drops the pending title update so it cannot run after the fragment has paused.
        titleHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }


    override fun onStop() {
        super.onStop()
        (activity as? BaseActivity)?.setTitle(mRetailItemCommunication.productName, true)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setRetailItemCommunication(mRetailItemCommunication)
        viewModel.setViewTypeForMaterialCare(mCalledFrom)
    }

    companion object
}
