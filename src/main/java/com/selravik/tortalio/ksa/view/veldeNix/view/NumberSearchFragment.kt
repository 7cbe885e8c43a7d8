/*
 * Captures a still photo, crops a horizontal strip around its vertical centre and sends it to a
 * text-recognition request through the view model. The first recognised article is then looked up
 * through the hosting CaptureActivity. Capture runs from captureImage to bindBitmap, which
 * switches to results mode, unbinds the camera and calls requestTextFromBitmap. The response
 * observers pass the article to one of two service callbacks, and both callbacks report through
 * updateBottomSheet. Results mode hides the activity's tabs and spacer and shows the bottom sheet;
 * preview mode cancels the pending text request and re-applies the torch. onPause and onResume
 * reverse each other's calls on the view model and both callbacks.
 */
package com.selravik.tortalio.ksa.view.veldeNix.view

import app.veldenix.NoResultAdapter
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selravik.base.AppConfigManager
import com.selravik.tortalio.ksa.utils.BottomSheetFragmentType
import com.selravik.tortalio.ksa.utils.BottomSheetStatus
import com.selravik.tortalio.ksa.utils.FragmentType
import com.selravik.tortalio.ksa.utils.computeWindowSizeClasses
import com.selravik.tortalio.ksa.utils.createVSRequestData
import com.selravik.tortalio.ksa.utils.cropBitmap
import com.selravik.tortalio.ksa.utils.moveToHelpfulTipsFragment
import com.selravik.tortalio.ksa.utils.rotate
import com.selravik.tortalio.ksa.utils.setupNoErrorContent
import com.selravik.tortalio.ksa.utils.toBitmap
import com.selravik.tortalio.ksa.view.VeldeNixBaseFragment
import com.selravik.tortalio.ksa.view.veldeNix.listener.CodeDetectListener
import com.selravik.tortalio.scan.CaptureActivity
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.network.AppError
import com.selravik.network.util.ServiceCallback
import com.selravik.shared.browse.model.ProductListing
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.veldeNix.model.Box
import com.selravik.shared.veldeNix.model.ErrorModel
import app.databinding.VisualSearchBinding
import javax.inject.Inject
import logging.Logger
import app.di.LoadingView

class NumberSearchFragment : VeldeNixBaseFragment<VisualSearchBinding, VeldeNixVM>(),
    LoadingView {
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreateView, and read by onViewCreated, onResume and onPause, so it must be set
     * before any of them runs.
     */
    private lateinit var viewModel: VeldeNixVM
    override fun getViewModel() = viewModel
    override val bindingVariable: Int get() = BR.viewModel

    private lateinit var noResultAdapter: NoResultAdapter

    /**
     * Remembers the flash switch so that returning to preview mode can re-apply it.
     */
    private var torchEnabled: Boolean = false

    /**
     * Loaded in setupViewPager and handed to the no-result pager each time updateBottomSheet
     * receives FAILED.
     */
    private var noErrorContent: ArrayList<ErrorModel> = arrayListOf()

    override val bottomSheetLayout: ConstraintLayout get() = viewDataBinding!!.bottomSheet.bottomSheetLayout

    override val layoutId: Int get() = R.layout.fragment_number_search

    override val previewView: PreviewView
        get() = viewDataBinding!!.previewView

    companion object {
        fun newInstance(): NumberSearchFragment {
            return NumberSearchFragment()
        }
    }

    override fun hideLoading() {

    }

    override val codeDetectListener: CodeDetectListener = object : CodeDetectListener {
        override fun codeDetected(value: String?, barCodeFormat: Int) {
            // Nothing to do in this case
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is dereferenced with !! right after the base call, so the base onCreateView
        // must have created it by then.
        viewModel = ViewModelProvider(this, viewModelProviderFactory)[VeldeNixVM::class.java]
        return viewDataBinding!!.root
    }

    override fun onPause() {
        super.onPause()
        viewModel.setObservables(true)
        productCallback.markInvalid()
        collectedCallback.markInvalid()
    }

    override fun onResume() {
        super.onResume()
        // Any return to the screen starts in preview mode, which also cancels a text request left
        // pending from before the pause.
        bindPreview()
        setResultsMode(isActive = false)
        viewModel.setObservables(false)
        productCallback.markValid()
        collectedCallback.markValid()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewDataBinding!!) {
            // Button actions
            imageBtnBackAndClose.setOnClickListener {
                // This button starts the photo capture, not navigation.
                captureImage()
            }

            flashToggle.setOnCheckedChangeListener { _, checked ->
                torchEnabled = checked
                enableTorch(checked)
            }

            setupViewPager()

            // Click back button on bottom sheet - goes back to camera scanning screen, when results page is shown
            ibMoreInfo.setOnClickListener {
                // setResultsMode shows a back arrow here in results mode and a close icon in
                // preview mode; the branch is chosen by the capture button's visibility, not by
                // that icon.
                if (viewDataBinding!!.imageBtnBackAndClose.visibility != View.VISIBLE) {
                    bindPreview()
                    setResultsMode(isActive = false)
                } else {
                    requireActivity().finish()
                }
            }
        }

        viewModel.getFetchVsTextResponseHandler().isSuccessful().observe(viewLifecycleOwner) {
            // Only the first recognised entry is used, and a null or empty list counts as no
            // result. The local-combination path turns a null article into "" and reports to
            // collectedCallback, while the other path passes the article unchanged and reports to
            // productCallback. Both paths require the host activity to be a CaptureActivity.
            if (!it.text.isNullOrEmpty()) {
                // Call item search
                val isLocalCombinationEnabled =
                    AppConfigManager.getInstance().isLocalCombinationEnabled
                if (isLocalCombinationEnabled) {
                    (activity as CaptureActivity).handleOCRScanFlow(it.text!![0].article.orEmpty(), collectedCallback)
                } else {
                    (activity as CaptureActivity).searchForItem(it.text!![0].article, 2, productCallback)
                }

            } else {
                // No result
                updateBottomSheet(BottomSheetStatus.FAILED)
            }
        }

        // Any failed text request shows the failed sheet with its no-result tips.
        viewModel.getFetchVsTextResponseHandler().isFailed().observe(viewLifecycleOwner) {
            updateBottomSheet(BottomSheetStatus.FAILED)
        }

        with(viewDataBinding!!) {
            // Help tips bottom sheet button clicks
            clHint.setOnClickListener {
                moveToHelpfulTipsFragment(requireContext())
            }
        }
    }

    /**
     * Requests text from visual search text API
     *
     * @param bitmap it takes a bitmap of the image captured
     */
    private fun requestTextFromBitmap(bitmap: Bitmap) {
        // Image Capture Top Coordinate
        val statusBarHeight =
            requireActivity().findViewById<TabLayout>(R.id.tabs).height + requireActivity().findViewById<View>(R.id.space).height

        // The photo is scaled to the window size, ignoring its aspect ratio, so the crop box can
        // use window pixel coordinates.
        val windowSize = computeWindowSizeClasses(requireActivity())
        val maxImageWidth = windowSize.width
        val maxImageHeight = windowSize.height

        val dimensionScaledBitmap =
            Bitmap.createScaledBitmap(bitmap, maxImageWidth, maxImageHeight, true)

        // Box is built as 100, h/2 − s, w − 100, h/2 + s, where s is the combined tabs and spacer
        // height. For w=1080, h=2400 and s=200 that gives 100, 1000, 980, 1400, an 880×400 strip.
        // The 100 px side inset matches RectOverlay's outline.
        val cropRect = dimensionScaledBitmap.cropBitmap(
            Box(
                100.0f,
                ((maxImageHeight / 2f) - statusBarHeight),
                (maxImageWidth - 100).toFloat(),
                ((maxImageHeight / 2f) + statusBarHeight)
            )
        )
        // Request Data
        val vsRequestData = createVSRequestData(cropRect!!)
        viewModel.getVeldeNixTextResponse(vsRequestData)
    }

    private fun setupViewPager() {
        // The pager stays empty until a failure submits the no-result content.
        noResultAdapter = NoResultAdapter(requireContext())
        noResultAdapter.notifyDataSetChanged()
        with(viewDataBinding!!) {
            bottomSheet.viewPager2NoResult.adapter = noResultAdapter

            // Tabs act as page indicator dots only
            TabLayoutMediator(
                bottomSheet.tabLayout,
                bottomSheet.viewPager2NoResult
            ) { tab, position ->
            }.attach()
        }
        // The content is loaded after the adapter is attached but is only submitted on failure.
        noErrorContent = setupNoErrorContent(resources)
    }

    /** toggle between preview mode and results mode
     * @param isActive true shows results mode
     */
    private fun setResultsMode(isActive: Boolean) {
        // The same flag goes to the view model whether entering or leaving results mode.
        viewModel.setObservables(isActive)
        if (isActive) {
            viewDataBinding!!.ibMoreInfo.setImageResource(R.drawable.ic_baseline_arrow_back_white_24)
            bottomSheetLayout.visibility = View.VISIBLE

            requireActivity().findViewById<TabLayout>(R.id.tabs).visibility =
                View.GONE
            requireActivity().findViewById<View>(R.id.space).visibility =
                View.GONE

        } else {
            // An in-flight text request for the previous photo is cancelled before the preview is
            // shown again.
            viewModel.cancelTextAPI()
            enableTorch(torchEnabled)
            viewDataBinding!!.ibMoreInfo.setImageResource(R.drawable.ic_baseline_close_24)
            bottomSheetLayout.visibility = View.GONE
            requireActivity().findViewById<TabLayout>(R.id.tabs).visibility =
                View.VISIBLE
            requireActivity().findViewById<View>(R.id.space).visibility =
                View.VISIBLE
        }
    }

    private fun captureImage() {
        // If imageCapture is null, nothing happens. The callback runs on the main executor, so
        // bindBitmap may touch views directly.
        imageCapture?.takePicture(
            ContextCompat.getMainExecutor(requireContext()), object :
                ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    val bitmapImage = toBitmap(image)

                    // Rotating by the reported degrees makes the bitmap upright before it is
                    // scaled and cropped.
                    val rotatedBitmap = bitmapImage.rotate(image.imageInfo.rotationDegrees)
                    bindBitmap(rotatedBitmap)
                    // The ImageProxy is closed only after conversion, since its data cannot be
                    // read once closed.
                    image.close()
                    super.onCaptureSuccess(image)
                }
            }
        )
    }

    private val productCallback: ServiceCallback<ProductListing> = object :
        ServiceCallback<ProductListing>() {
        override fun done(
            productListing: ProductListing?,
            error: AppError?,
            exception: java.lang.Exception?
        ) {
            // A lookup succeeds only if the listing is present and successful and its first retail
            // item is non-null; only that first item is used.
            if (productListing != null && productListing.isSuccessful() && productListing.retailItemComm != null && productListing.retailItemComm
                    .isNotEmpty() && productListing.retailItemComm[0] != null
            ) {
                val retailItemCommunication =
                    productListing.retailItemComm[0]
                // Items already in the cart show the collected pop-up instead of advancing; both
                // outcomes report SUCCESS.
                if (ShoppingCartManager.getInstance()
                        .isProductCollected(retailItemCommunication.itemNo)
                ) {
                    Logger.i("Item already collected")
                    (requireActivity() as CaptureActivity)
                        .showCollectedPopUp(retailItemCommunication)
                } else {
                    (requireActivity() as CaptureActivity)
                        .moveToNextNew(retailItemCommunication)
                }
                updateBottomSheet(BottomSheetStatus.SUCCESS)
            } else {
                updateBottomSheet(BottomSheetStatus.FAILED)
            }
        }
    }

    private val collectedCallback: ServiceCallback<Boolean> = object : ServiceCallback<Boolean>() {
        override fun done(
            isSuccess: Boolean,
            error: AppError?,
            exception: java.lang.Exception?
        ) {
            // Only the boolean decides the outcome; the error and exception are not read.
            if (isSuccess) {
                updateBottomSheet(BottomSheetStatus.SUCCESS)
            } else {
                updateBottomSheet(BottomSheetStatus.FAILED)
            }
        }
    }

    private fun updateBottomSheet(bottomSheetStatus: BottomSheetStatus) {
        // The bottom sheet is tagged with NUMBER alongside the status.
        viewModel.bottomSheetFragType.set(
            BottomSheetFragmentType(
                FragmentType.NUMBER,
                bottomSheetStatus
            )
        )
        if (bottomSheetStatus == BottomSheetStatus.FAILED) {
            // noResultAdapter is lateinit, so this must not run before setupViewPager has been
            // called from onViewCreated.
            noResultAdapter.submitList(noErrorContent)
        }
    }

    /**
     * Results mode is set first, then the camera is unbound so the preview stops, and only then is
     * the text request sent. If cameraProvider is null, the unbind is skipped.
     */
    fun bindBitmap(bitmap: Bitmap) {
        // Once ready, change mode to output mode
        setResultsMode(true)

        cameraProvider?.unbindAll()
        requestTextFromBitmap(bitmap)
    }
}
