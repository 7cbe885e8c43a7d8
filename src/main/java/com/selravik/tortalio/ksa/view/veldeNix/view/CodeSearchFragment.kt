/*
 * Provides the camera screen that turns a detected code into a lookup, a URL, or a bottom-sheet
 * result. When codeDetected fires, it stops frame analysis, switches the screen into result mode
 * with a LOADING sheet, and takes a snapshot that unbinds the camera. It then routes by format to
 * the activity's scan flow, a custom tab, or an item search. The two ServiceCallbacks turn
 * responses into SUCCESS or FAILED sheet states or hand the item to the activity. Each onResume
 * rebinds the preview and returns to live mode, and the pause/resume pair toggles the callbacks'
 * validity. State shared across these paths is the view model's bottomSheetFragType, the torch
 * flag and the error list.
 */
package com.selravik.tortalio.ksa.view.veldeNix.view

import app.veldenix.NoResultAdapter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.CompoundButton
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.zxing.BarcodeFormat
import com.selravik.base.AppConfigManager
import com.selravik.tortalio.ksa.utils.BottomSheetFragmentType
import com.selravik.tortalio.ksa.utils.BottomSheetStatus
import com.selravik.tortalio.ksa.utils.FragmentType
import com.selravik.tortalio.ksa.utils.moveToHelpfulTipsFragment
import com.selravik.tortalio.ksa.utils.setupNoErrorContent
import com.selravik.tortalio.ksa.utils.vibrate
import com.selravik.tortalio.ksa.view.VeldeNixBaseFragment
import com.selravik.tortalio.ksa.view.veldeNix.listener.CodeDetectListener
import com.selravik.tortalio.scan.CaptureActivity
import com.selravik.tortalio.util.CustomTabHelper
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.network.AppError
import com.selravik.network.util.ServiceCallback
import com.selravik.shared.browse.model.ProductListing
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.veldeNix.model.ErrorModel
import app.databinding.VeldeNixCameraBinding
import app.di.LoadingView
import logging.Logger
import sg.ScanValueBuilder

class CodeSearchFragment : VeldeNixBaseFragment<VeldeNixCameraBinding, VeldeNixVM>(),
    LoadingView {

    /**
     * Must be assigned before onCreateView reads it, otherwise the lateinit access throws.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private lateinit var viewModel: VeldeNixVM
    override fun getViewModel() = viewModel
    /**
     * Created in setupAdapters during onViewCreated, so a FAILED update before that point would
     * throw.
     */
    private lateinit var noResultAdapter: NoResultAdapter
    /**
     * Kept so that returning to live mode can reapply the user's torch choice.
     */
    private var torchEnabled = false
    private var errorModels = arrayListOf<ErrorModel>()

    override val bindingVariable: Int get() = BR.viewModel

    override val layoutId: Int get() = R.layout.fragment_code_search

    override val previewView: PreviewView
        get() = viewDataBinding!!.previewView
    override val bottomSheetLayout: ConstraintLayout
        get() = viewDataBinding!!.toolbarBinding.bottomSheetLayout

    /**
     * Turns a Boolean outcome into SUCCESS or FAILED and ignores failure and ex.
     */
    private val resultCallback = object : ServiceCallback<Boolean>() {
        override fun done(
            `object`: Boolean,
            failure: AppError?,
            ex: Exception?
        ) {
            if (`object`) {
                updateBottomSheet(BottomSheetStatus.SUCCESS)
            } else {
                updateBottomSheet(BottomSheetStatus.FAILED)
            }
        }
    }

    private val productCallback = object : ServiceCallback<ProductListing>() {
        override fun done(
            `object`: ProductListing?,
            failure: AppError?,
            ex: Exception?
        ) {
            if (`object` != null) {
                // Only the first listed item is used. A successful listing with an empty or null
                // list, or a null first entry, ends in FAILED.
                if (`object`.isSuccessful && `object`.retailItemComm != null && `object`.retailItemComm.isNotEmpty() && `object`.retailItemComm[0] != null) {
                    val item = `object`.retailItemComm[0]
                    // Checks the cart by item number to choose between the collected pop-up and
                    // the next screen.
                    val isAlreadyCollected = ShoppingCartManager.getInstance()
                        .isProductCollected(item.itemNo)
                    if (isAlreadyCollected) {
                        Logger.i("Item already collected")
                        (requireActivity() as CaptureActivity).showCollectedPopUp(item)
                    } else {
                        (requireActivity() as CaptureActivity).moveToNextNew(item)
                    }
                } else {
                    updateBottomSheet(BottomSheetStatus.FAILED)
                }
            } else {
                updateBottomSheet(BottomSheetStatus.FAILED)
            }
        }
    }

    override val codeDetectListener = object : CodeDetectListener {
        override fun codeDetected(value: String?, barCodeFormat: Int) {
            // stop analyzing further frames.
            imageAnalysis!!.clearAnalyzer()
            requireActivity().vibrate(50L)

            // The LOADING sheet stays up until a callback or a branch below replaces it.
            setScanningMode(true)
            takeSnapshot()
            // A null value becomes an empty string. The parsed host is then null, so the host
            // check below is false.
            val uri = Uri.parse(value.orEmpty())
            if (256 == barCodeFormat) {
                // Both the host match and the config flag are required. Otherwise the value goes
                // through the generic URL check.
                if (uri.host.equals("price-labels.example", ignoreCase = true) && AppConfigManager.getInstance().isLocalCombinationEnabled) {
                    (activity as CaptureActivity).handleQRCodeScanFlow(
                        uri,
                        600,
                        resultCallback
                    )
                } else {
                    // A null or non-URL value ends in FAILED instead of opening a tab.
                    if (URLUtil.isValidUrl(value)) {
                        updateBottomSheet(BottomSheetStatus.SUCCESS)
                        CustomTabHelper.openUrl(requireActivity(), uri.toString())
                    } else {
                        updateBottomSheet(BottomSheetStatus.FAILED)
                    }
                }
            } else {
                // Every format other than the one checked above is validated as CODE_128, and the
                // resulting scanningValue drives the item search.
                val builder = ScanValueBuilder()
                val result =
                    builder.validateTrackingValue(value.orEmpty(), BarcodeFormat.CODE_128, requireContext())
                val trackingValue = result.scanningValue
                (requireActivity() as CaptureActivity).searchForItem(
                    trackingValue,
                    2,
                    productCallback
                )
            }
        }
    }

    /**
     * The tab bar's visibility doubles as the mode flag. When it is hidden, the screen shows a
     * result and a press restarts scanning. When it is visible, the screen is live and a press
     * finishes the activity.
     */
    private fun onCloseClicked(view: View) {
        if (requireActivity().findViewById<TabLayout>(R.id.tabs).visibility != View.VISIBLE) {
            // Rebinding is needed because takeSnapshot unbound every camera use case.
            bindPreview()
            setScanningMode(false)
        } else {
            requireActivity().finish()
        }
    }

    private fun onHelpClicked(view: View) {
        moveToHelpfulTipsFragment(requireContext())
    }

    private fun onTorchToggled(buttonView: CompoundButton, isChecked: Boolean) {
        torchEnabled = isChecked
        enableTorch(torchEnabled)
    }

    private fun setupAdapters() {
        noResultAdapter = NoResultAdapter(requireContext())
        noResultAdapter.notifyDataSetChanged()
        viewDataBinding!!.toolbarBinding.viewPager2NoResult.adapter = noResultAdapter
        // Keeps the tab layout in step with the pager's pages. configureTab leaves each tab
        // unchanged.
        TabLayoutMediator(
            viewDataBinding!!.toolbarBinding.tabLayout,
            viewDataBinding!!.toolbarBinding.viewPager2NoResult
        ) { tab: TabLayout.Tab, position: Int ->
            configureTab(
                tab,
                position
            )
        }.attach()
        // Loaded once here and submitted to the adapter only on FAILED.
        errorModels = setupNoErrorContent(resources)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // No tabs to configure
    }

    companion object {
        fun newInstance(): CodeSearchFragment {
            return CodeSearchFragment()
        }
    }

    /**
     * Switches the screen between result mode and live scanning mode.
     */
    private fun setScanningMode(scanning: Boolean) {
        // True enters result mode: tabs and spacer hidden, the flash button becomes a back arrow,
        // and the sheet shows LOADING. False restores live mode.
        if (scanning) {
            viewDataBinding!!.flashButton.setImageResource(R.drawable.ic_baseline_arrow_back_white_24)
            requireActivity().findViewById<TabLayout>(R.id.tabs).visibility = View.GONE
            requireActivity().findViewById<View>(R.id.space).visibility = View.GONE
            viewModel.bottomSheetFragType.set(
                BottomSheetFragmentType(
                    FragmentType.CODE,
                    BottomSheetStatus.LOADING
                )
            )
        } else {
            // Replaces any earlier FAILED state and reapplies the saved torch setting.
            updateBottomSheet(BottomSheetStatus.SUCCESS)
            enableTorch(torchEnabled)
            viewDataBinding!!.flashButton.setImageResource(R.drawable.ic_baseline_close_24)
            requireActivity().findViewById<TabLayout>(R.id.tabs).visibility = View.VISIBLE
            requireActivity().findViewById<View>(R.id.space).visibility = View.VISIBLE
        }
    }

    /**
     * Captures a still image and unbinds the camera once it has been taken.
     */
    private fun takeSnapshot() {
        // If imageCapture is null, nothing is captured and the camera stays bound. The callbacks
        // run on the main thread.
        imageCapture?.takePicture(ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    // The captured image is only a trigger for unbinding and is closed unused.
                    cameraProvider?.unbindAll()
                    image.close()
                    super.onCaptureSuccess(image)
                }

                override fun onError(exception: ImageCaptureException) {
                    super.onError(exception)
                }
            })
    }

    /**
     * Update bottom sheet state.
     */
    private fun updateBottomSheet(scanResult: BottomSheetStatus) {
        // Every status is written to the view model, and a failure also fills the no-result pager.
        viewModel.bottomSheetFragType.set(BottomSheetFragmentType(FragmentType.CODE, scanResult))
        if (scanResult == BottomSheetStatus.FAILED) {
            noResultAdapter.submitList(errorModels)
        }
    }

    override fun hideLoading() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to this fragment. viewDataBinding must already be set by super.onCreateView, or
        // the !! below throws.
        viewModel = ViewModelProvider(this, viewModelProviderFactory)[VeldeNixVM::class.java]
        return viewDataBinding!!.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with markValid in onResume, so both callbacks are marked invalid while the
        // fragment is paused.
        productCallback.markInvalid()
        resultCallback.markInvalid()
    }

    override fun onResume() {
        super.onResume()
        // Each resume restarts the preview and resets to live mode, which clears any result shown
        // before the pause.
        bindPreview()
        setScanningMode(false)
        productCallback.markValid()
        resultCallback.markValid()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapters()
        // The flash button acts as close/back, the close button opens help tips, and the toggle
        // drives the torch.
        viewDataBinding!!.flashButton.setOnClickListener { v: View ->
            onCloseClicked(v)
        }
        viewDataBinding!!.closeButton.setOnClickListener { v: View ->
            onHelpClicked(v)
        }
        viewDataBinding!!.torchToggle.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onTorchToggled(
                buttonView,
                isChecked
            )
        }
    }
}
