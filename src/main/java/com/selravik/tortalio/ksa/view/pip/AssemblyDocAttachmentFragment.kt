/*
 * Binds a product's communication data to a layout and opens a tapped attachment. The clicked
 * view's tag supplies the URL, FileService caches the file, and the callback then launches a PDF
 * app or shows a not-found toast. The RetailItemCommunication arrives as the RETAIL_OBJ argument
 * in onAttach and is handed to the view model in onViewCreated, after onCreateView has obtained
 * that view model; both are lateinit, so that order must hold. While resumed, the activity title
 * is set after a delay that onPause cancels, and onStop restores the product name as the title.
 */
package com.selravik.tortalio.ksa.view.pip

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.category.AssemblyDocListener
import app.databinding.ProductDetailBindingBase
import app.di.LoadingView
import com.selravik.base.products.model.RetailItemCommAttachment
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.BaseActivity
import com.selravik.tortalio.ksa.utils.SearchConstants
import com.selravik.tortalio.util.UiUtil
import com.selravik.network.AppError
import com.selravik.network.FileService
import com.selravik.network.util.ServiceCallback
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseFragment
import java.io.File
import javax.inject.Inject
import logging.Logger

class AssemblyDocAttachmentFragment : BaseFragment<ProductDetailBindingBase, RetailItemCommunicationVM>(), LoadingView {

    companion object

    /**
     * Must be supplied under RETAIL_OBJ; onViewCreated and onStop read it unconditionally.
     */
    private lateinit var retailItemCommunication: RetailItemCommunication
    /**
     * The no-argument Handler binds to the creating thread's looper, so the delayed title update
     * runs on that thread.
     */
    private val titleHandler = Handler()

    private lateinit var viewModel: RetailItemCommunicationVM

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    private val assemblyDocClickListener = object : AssemblyDocListener {
        override fun onAssemblyDocClickListener(view: TextView) {
            // Only attachment views carry ids from this range
            if (view.id >= SearchConstants.FOURTH_ID) {
                // Views whose tag is not an attachment are ignored, so no loading state is set for
                // them.
                if (view.tag is RetailItemCommAttachment) {
                    val retailItemCommAttachment = view.tag as RetailItemCommAttachment
                    val fileURL: String = retailItemCommAttachment.attachmentUrl

                    // Loading is switched off again in mFileServiceCallback, but only if the
                    // fragment still has an activity then.
                    viewModel.setIsLoading(true)
                    FileService.getInstance().saveFileInCache(
                        context,
                        fileURL,
                        mFileServiceCallback
                    )
                }

            }

        }
    }

    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.fragment_assembly_doc_attachment
    }

    override fun getViewModel(): RetailItemCommunicationVM {
        return this.viewModel
    }

    fun setViewModel(viewModel: RetailItemCommunicationVM) {
        this.viewModel = viewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val arguments = arguments
        if (arguments != null && arguments.containsKey("RETAIL_OBJ")) {
            // The !! throws if the key maps to null, and a Parcelable of another type throws
            // ClassCastException.
            retailItemCommunication = arguments.getParcelable<Parcelable>("RETAIL_OBJ")!! as RetailItemCommunication
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model is scoped to this fragment and is fetched before onViewCreated uses it.
        setViewModel(ViewModelProvider(this, viewModelProviderFactory)
            .get(RetailItemCommunicationVM::class.java))
        val productDetailsHome = viewDataBinding as ProductDetailBindingBase
        return productDetailsHome.getRoot()
    }

    /**
     * Method will execute once view is created
     *
     * @param view               inflated view
     * @param savedInstanceState instance state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val productDetailsHome = viewDataBinding as ProductDetailBindingBase
        productDetailsHome.setClickListener(this.assemblyDocClickListener)
        // Needs both viewModel from onCreateView and retailItemCommunication from onAttach.
        viewModel.setRetailItemCommunication(retailItemCommunication)

    }

    override fun onResume() {
        super.onResume()
        // postDelayed takes milliseconds, so a resource value of 300 sets the title 300 ms after
        // resume.
        titleHandler.postDelayed(
            { setActivityTitle(this@AssemblyDocAttachmentFragment) },
            context!!.resources.getInteger(R.integer.fragment_anim_pip_title_offset)
                .toLong()
        )
    }

    private fun setActivityTitle(fragment: AssemblyDocAttachmentFragment) {
        val activity = fragment.activity
        val baseActivity = if (activity is BaseActivity) {
            activity
        } else {
            null
        }
        // Hosts that are not a BaseActivity get no title change; false is passed here, while
        // onStop passes true.
        baseActivity?.setTitle(fragment.getString(R.string.assembly_document), false)
    }

    override fun onPause() {
        // Passing null removes every pending post on this handler, so a title queued in onResume
        // cannot fire after pause.
        titleHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        val activity = activity
        val baseActivity = if (activity is BaseActivity) {
            activity
        } else {
            null
        }
        // Puts the product name back as the title once this fragment is no longer visible.
        baseActivity?.setTitle(retailItemCommunication.productName, true)
    }

    /**
     * Left empty; the loading flag is cleared through viewModel.setIsLoading in
     * mFileServiceCallback.
     */
    override fun hideLoading() {

    }

    val mFileServiceCallback: ServiceCallback<File> =
        object : ServiceCallback<File>() { override fun done(bean: File?, appError: AppError?, exception: Exception?) {
            // If the fragment has lost its activity by the time the file arrives, the result is
            // dropped and loading is not reset.
            if (activity != null) {
                viewModel.setIsLoading(false)
                if (bean != null && activity != null) {
                    Logger.i("Download completed %s", bean.absolutePath)
                    UiUtil.launchPdfApplication(context, bean.absolutePath)
                } else {
                    // A null file covers both error outcomes; appError and exception are not
                    // inspected.
                    UiUtil.showCustomToast(
                        getString(R.string.file_not_found),
                        activity
                    )
                }
            }
        }}
}
