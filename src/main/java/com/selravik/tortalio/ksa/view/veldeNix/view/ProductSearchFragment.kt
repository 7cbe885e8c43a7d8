/*
 * Runs a product photo search screen. The user either captures a camera frame or picks a gallery
 * image. The image is sent to the detect API, the largest detected box is cropped and sent to the
 * identify API, and the matches are shown in a two-column grid inside a bottom sheet, with each
 * item's rating loaded afterwards. The companion flags and the bottom sheet callback carry state
 * across pause and resume, and onResume reads those flags to choose between showing the camera
 * preview and showing the last captured image. The viewModel must be created in onCreateView
 * before onViewCreated registers its observers.
 */
package com.selravik.tortalio.ksa.view.veldeNix.view

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.di.LoadingView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.utils.BottomSheetFragmentType
import com.selravik.tortalio.ksa.utils.BottomSheetStatus
import com.selravik.tortalio.ksa.utils.FragmentType
import com.selravik.tortalio.ksa.utils.createVSRequestData
import com.selravik.tortalio.ksa.utils.cropBitmap
import com.selravik.tortalio.ksa.utils.moveToHelpfulTipsFragment
import com.selravik.tortalio.ksa.utils.resizeBitmap
import com.selravik.tortalio.ksa.utils.rotate
import com.selravik.tortalio.ksa.utils.setupNoErrorContent
import com.selravik.tortalio.ksa.utils.toBitmap
import com.selravik.tortalio.ksa.view.VeldeNixBaseFragment
import com.selravik.tortalio.ksa.view.veldeNix.listener.CodeDetectListener
import com.selravik.tortalio.ksa.view.veldeNix.listener.ItemActionListener
import com.selravik.tortalio.ksa.view.wishlist.view.MultiWishListBottomSheetFragment
import com.selravik.tortalio.scan.CaptureActivity
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.network.util.NetworkUtil
import com.selravik.shared.cart.model.ShoppingBagItem
import com.selravik.shared.util.IkeaLibTempStateCache
import com.selravik.shared.veldeNix.model.Box
import com.selravik.shared.veldeNix.model.Detect
import com.selravik.shared.veldeNix.model.ErrorModel
import com.selravik.shared.veldeNix.model.VSResponse
import app.databinding.VeldeNixBinding
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import logging.Logger
import wishlist.WishListManager
import app.browse.model.CartItemHolder
import events.session.WishlistAddedEvent
import app.veldenix.NoResultAdapter
import app.veldenix.ProductAdapter

class ProductSearchFragment : VeldeNixBaseFragment<VeldeNixBinding, VeldeNixVM>(),
        LoadingView, CustomDrawingView.OnCustomDrawingViewListener, ItemActionListener {

    /**
     * Set when the results scroll view returns to the top. The next onSlide collapses the sheet
     * again and clears the flag, and while it is set the EXPANDED branch in onSlide cannot mark
     * the sheet as expanded.
     */
    private var pendingCollapse = false
    private var isFullyExpanded = false
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private lateinit var viewModel: VeldeNixVM
    override fun getViewModel() = viewModel
    /**
     * Holds the resized image shown in customDrawingView. Crops and scale ratios are taken from
     * it, so it must be assigned in bindBitmap before any box callback or identify response
     * arrives.
     */
    private lateinit var scaledBitmap: Bitmap
    private lateinit var adapter: ProductAdapter
    /**
     * Created in onCreate, registered on the bus in onResume and unregistered in onPause, so
     * wishlist events only reach it while the fragment is resumed.
     */
    private var eventReceiver: WishlistEventReceiver? = null
    /**
     * Remembers which grid item started the last add-to-wishlist, so that WishlistAddedEvent
     * refreshes that item.
     */
    private var wishlistPosition = 0
    private var croppedBitmap: Bitmap? = null
    /**
     * Keeps the switch state so setScanningMode(false) can apply the torch again when the user
     * returns to the camera.
     */
    private var torchEnabled = false

    /**
     * Every status change goes through here so the view model sees a PRODUCT-typed status. For
     * FAILED only, it also loads the prepared error pages into the no-result pager.
     */
    private fun setBottomSheetStatus(status: BottomSheetStatus) {
        viewModel.bottomSheetFragType.set(BottomSheetFragmentType(FragmentType.PRODUCT, status))
        if (BottomSheetStatus.FAILED == status) {
            noResultAdapter.submitList(noErrorContent)
        }
    }

    /**
     * Holds the detect results between the detect response and the next identify response. That
     * identify response hands them to the drawing view once and then clears this field.
     */
    private var detectedObjects: List<Detect>? = null

    /**
     * Only starts the detect request. The result arrives later through the detect response
     * observer registered in onViewCreated.
     */
    private fun detectFromBitmap(bitmap: Bitmap) {
        val vsRequestData = createVSRequestData(bitmap)
        viewModel.callDetectAPI(vsRequestData)
    }

    private lateinit var noResultAdapter: NoResultAdapter

    /**
     * Filled by setupNoErrorContent in onViewCreated and shown by setBottomSheetStatus whenever
     * the status becomes FAILED.
     */
    private var noErrorContent: ArrayList<ErrorModel> = ArrayList()

    /**
     * Clears the product adapter's data and commits UI refresh operations.
     * Also disables dragging of the bottom sheet.
     */
    private fun resetResults() {
        // Called before each identify request, so results from the previous box never stay visible
        // while the new crop is being identified.
        adapter.submitList(emptyList())
        adapter.notifyDataSetChanged()
        sheetBehavior.isDraggable = false
    }

    /**
     * Calculates the actual location for the bounding box
     * based on the ratio of original bitmap size in comparison to the actual image size on screen
     */
    private fun getImageScaleRatio():Pair<Float, Float> {
        // Example: a 950x712 bitmap drawn in a 1080x810 view gives about (0.88, 0.88). Both view
        // sizes must be non-zero, because a zero width yields an infinite ratio.
        val scaleX = scaledBitmap.width / viewDataBinding!!.customDrawingView.width.toFloat()
        val scaleY = scaledBitmap.height / viewDataBinding!!.customDrawingView.height.toFloat()
        return Pair(scaleX, scaleY)
    }

    /**
     * Maximize the view to take full screen
     *
     * @param fullMode: whether to set capture layout to full fill screen height
     */
    private fun setCaptureLayout(fullMode: Boolean) {
        val params = viewDataBinding!!.customDrawingView.layoutParams as ConstraintLayout.LayoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // In full mode the bottom constraint is unset, so the view keeps its wrap-content height
        // measured from the top. Otherwise it is pinned to the parent bottom. Camera captures use
        // full mode and gallery picks do not.
        params.bottomToBottom = if(fullMode) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
        viewDataBinding!!.customDrawingView.layoutParams = params
    }

    /**
     * This screen ignores barcode callbacks, so it exposes the shared listener that does nothing.
     */
    override val codeDetectListener: CodeDetectListener get() {
        return noOpCodeDetectListener
    }

    override val previewView: PreviewView get() {
        return viewDataBinding!!.cameraPreview
    }

    private fun onCaptureButtonClick(view: View) {
        captureImage()
    }

    private fun onGalleryClick(view: View) {
        galleryLauncher.launch("image/*")
    }

    companion object {
        /**
         * These flags live in the companion object, so they are shared by every instance of this
         * fragment and outlive a single view. onResume reads them to decide whether to rebind the
         * camera.
         */
        private var fromGallery = false
        private var wasCaptureShown = false
        private var firstResume = false

        fun newInstance(): ProductSearchFragment {
            return ProductSearchFragment()
        }

        fun setFromGallery(fromGallery: Boolean) {
            ProductSearchFragment.fromGallery = fromGallery
        }

    }

    /**
     * Gallery Image picker
     */
    private val galleryLauncher =
            registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
                if (uri == null) {
                    // If the picker is cancelled, the flag is cleared so that onResume falls
                    // through to its other branches.
                    setFromGallery(false)
                } else {
                    try {
                        // The camera is unbound before decoding so the picked image replaces the
                        // live preview.
                        cameraProvider?.unbindAll()
                        var bitmap: Bitmap
                        // Below API 28 the MediaStore call is used, and from 28 on ImageDecoder is
                        // used. Both paths hand the bitmap to bindBitmap, which starts detection.
                        if (Build.VERSION.SDK_INT < 28) {
                            bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, uri)
                            bindBitmap(bitmap)
                        } else {
                            val source = ImageDecoder.createSource(requireActivity().contentResolver, uri)
                            bitmap = ImageDecoder.decodeBitmap(source)
                            bindBitmap(bitmap)
                        }
                        setCaptureLayout(false)
                        // Tells the next onResume to keep the picked image and only unbind the
                        // camera, instead of returning to the preview.
                        setFromGallery(true)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

    private fun onTorchToggled(compoundButton: CompoundButton?, isChecked: Boolean) {
        torchEnabled = isChecked
        enableTorch(torchEnabled)
    }

    /**
     * Scrolling away from the top clears isFullyExpanded. Reaching scroll position 0 collapses the
     * sheet, restores the rounded background and marks a pending collapse for the next onSlide.
     */
    private fun onSheetScrollChanged(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

        if(scrollY !=0)
            isFullyExpanded = false

        if(scrollY == 0) {
            viewModel.isBottomSheetExpandedObservable().set(false)
            setBottomSheetStatus(BottomSheetStatus.SUCCESS)
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            pendingCollapse = true
            bottomSheetLayout.setBackgroundResource(R.drawable.category_top_rounded_corners)
            sheetBehavior.addBottomSheetCallback(sheetCallback)
        }
    }

    /**
     * The last state reported by the sheet callback. onSlide reads it to tell a user drag from a
     * settle or from an already expanded sheet.
     */
    private var previousState = 0
    private var prevSlideOffset = 0f

    private val sheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            previousState = newState
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded). Only an
            // offset of exactly 1.0 counts as fully expanded.
            isFullyExpanded = slideOffset == 1.0f
            //Should bringup the bottomSheet back
            if (pendingCollapse) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                pendingCollapse = false
            }
            // A hidden sheet acts like the back button. If the cancel button is not visible the
            // preview is restored, and otherwise the activity finishes.
            if (slideOffset == -1.0f) {
                if(viewDataBinding!!.cancelButton.visibility != View.VISIBLE) {
                    bindPreview()
                    setScanningMode(false)
                }else{
                    requireActivity().finish()
                }
            }else if(
            //Scenario when drag upwards fully
                    (previousState==BottomSheetBehavior.STATE_DRAGGING && slideOffset in 0.95f..1.0f)
                    //Scenario when showing item not available fragment
                    || (previousState== BottomSheetBehavior.STATE_SETTLING && slideOffset in 0.95f..1.0f && prevSlideOffset < slideOffset)
                    //Scenario when settling down from fragment not available fragment
                    || (previousState== BottomSheetBehavior.STATE_EXPANDED && !pendingCollapse)
            ) {
                // Reached in three cases: a drag that ends between 0.95 and 1.0; a settle that is
                // still rising into that range (for example 0.97 after 0.90); or an expanded state
                // with no pending collapse. In each case the square-cornered background is used
                // and the expanded flag is set.
                bottomSheetLayout.setBackgroundResource(R.drawable.category_without_rounded_corners)
                viewModel.isBottomSheetExpandedObservable().set(true)
            } else {
                //Scenario when drag downwards to half full
                //vice versa
                bottomSheetLayout.setBackgroundResource(R.drawable.category_top_rounded_corners)
                viewModel.isBottomSheetExpandedObservable().set(false)
                // Below full expansion the results list is scrolled back to the top so the sheet
                // shows its header.
                viewDataBinding!!.toolbar.scrollView.smoothScrollTo(0, 0)
            }
            // Stored so the next settling frame can check whether the offset is rising.
            prevSlideOffset = slideOffset
        }
    }

    private fun onBackClick(view: View) {
        // The galleryButton runs this. While the cancel button is hidden, the screen leaves the
        // image view and rebinds the preview. When the cancel button is visible, the activity
        // closes.
        if (viewDataBinding!!.cancelButton.visibility != View.VISIBLE) {
            bindPreview()
            setScanningMode(false)
        } else
            requireActivity().finish()
    }

    private fun onHelpClick(view: View) {
        moveToHelpfulTipsFragment(requireContext())
    }

    /**
     * Builds both result views: the product grid with two columns, and a no-result pager linked to
     * the tab layout. They must exist before setBottomSheetStatus or any response observer uses
     * them.
     */
    private fun setupResultsPager() {
        adapter = ProductAdapter(requireContext(),this)
        noResultAdapter = NoResultAdapter(requireContext()).apply { notifyDataSetChanged() }

        viewDataBinding!!.toolbar.viewPager2NoResult.adapter = noResultAdapter
        // configureTab leaves each tab unchanged, so the mediator only links tab selection to
        // pager pages.
        TabLayoutMediator(viewDataBinding!!.toolbar.tabLayout, viewDataBinding!!.toolbar.viewPager2NoResult) { tab: TabLayout.Tab, i: Int -> configureTab(tab, i) }.attach()
        viewDataBinding!!.toolbar.rvProducts.layoutManager = GridLayoutManager(requireContext(), 2)
        viewDataBinding!!.toolbar.rvProducts.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Handles switching back and forth between camera preview mode
     * and capture image viewing mode
     *
     * @param enable true to enable showing of captured image
     */
    private fun setScanningMode(enable: Boolean) {
        // true switches to the image view: the drawing view is shown and the activity's tabs and
        // spacer are hidden. false cancels both pending API calls, resets the sheet to DEFAULT and
        // applies the remembered torch state again.
        viewModel.setObservables(enable)
        if (enable) {
            viewDataBinding!!.customDrawingView.visibility = View.VISIBLE
            viewDataBinding!!.galleryButton.setImageResource(R.drawable.ic_baseline_arrow_back_white_24)
            requireActivity().findViewById<TabLayout>(R.id.tabs).visibility = View.GONE
            requireActivity().findViewById<View>(R.id.space).visibility = View.GONE
        } else {
            viewModel.cancelDetectAndIdentifyApis()
            setBottomSheetStatus(BottomSheetStatus.DEFAULT)
            enableTorch(torchEnabled)
            viewDataBinding!!.customDrawingView.visibility = View.GONE
            viewDataBinding!!.galleryButton.setImageResource(R.drawable.ic_baseline_close_24)
            requireActivity().findViewById<TabLayout>(R.id.tabs).visibility = View.VISIBLE
            requireActivity().findViewById<View>(R.id.space).visibility = View.VISIBLE
        }
    }

    private fun captureImage() {
        // If no ImageCapture use case is bound, the click does nothing.
        val imageCapture = this.imageCapture ?: return
        imageCapture.takePicture(
                ContextCompat.getMainExecutor(requireContext()),
                object : ImageCapture.OnImageCapturedCallback() {
                    override fun onCaptureSuccess(image: ImageProxy) {
                        super.onCaptureSuccess(image)
                        cameraProvider?.unbindAll()
                        // The ImageProxy is closed in finally, so it is released even if
                        // converting or rotating it throws. rotationDegrees, for example 90, turns
                        // the frame upright.
                        val rotatedBitmap = try {
                            image.toBitmap().rotate(image.imageInfo.rotationDegrees)
                        } finally {
                            image.close()
                        }
                        requireActivity().runOnUiThread{
                                bindBitmap(rotatedBitmap)
                            }

                        // Camera captures use the full-height layout, unlike gallery picks.
                        setCaptureLayout(true)
                    }

                    override fun onError(exception: ImageCaptureException) {
                        super.onError(exception)
                    }
                }
        )
    }

    override fun addToWishList(item: RetailItemCommunication, position: Int) {
        wishlistPosition = position
        // Without a connection only a network toast is shown and the wishlist sheet is not opened.
        if (NetworkUtil.isConnectionAvailable(context)) {
            val favStoreId = AppConfigManager.getInstance().favStoreId
            // The item is wrapped as a shopping bag entry with quantity "1" and the full item
            // attached, for the wishlist picker.
            val orderItem = ShoppingBagItem(
                    item.itemNo ,
                    "1",
                    item.itemType ,
                        item.itemUnitCode,
                    item.price.toString(),
                    item.storeNo
            )

            orderItem.retailItemCommunications = item

            val frag = activity?.supportFragmentManager?.findFragmentByTag("MULTIWISHLIST")
            // A new sheet opens only if none is tagged MULTIWISHLIST or that sheet's dialog
            // reports not showing. If the tagged fragment has a null dialog, the comparison is
            // false and no new sheet is shown.
            if (frag == null || (frag as BottomSheetDialogFragment).dialog?.isShowing == false) {
                val multiWishListBottomSheetFragment: DialogFragment = MultiWishListBottomSheetFragment.newInstance(orderItem, "", WishListManager.IS_FROM_QUICK_ADD)
                multiWishListBottomSheetFragment.isCancelable = false
                multiWishListBottomSheetFragment.show(requireFragmentManager(), "MULTIWISHLIST")
            }
        } else {
            UiUtil.showNetworkToast(activity, false)
        }
    }

    /**
     * Helper method to start on-screen actions of the results
     */
    fun bindBitmap(bitmap: Bitmap) {
        // Entry point for both camera and gallery images. It switches to the image view, resizes
        // the bitmap with 950, disables touch on the drawing view and starts detection on the
        // resized copy.
        setScanningMode(true)
        scaledBitmap = bitmap.resizeBitmap(950)!!
        viewDataBinding!!.customDrawingView.isEnabled = false
        viewDataBinding!!.customDrawingView.setImageBitmap(scaledBitmap)
        detectFromBitmap(scaledBitmap)
    }

    /**
     * A touch on the drawing view marks the sheet LOADING and cancels any identify call still
     * running, so an older response cannot replace the new selection.
     */
    override fun onActionDown() {
        setBottomSheetStatus(BottomSheetStatus.LOADING)
        viewModel.cancelIdentifyAPI()
    }

    override fun onActionUp(box: Box) {
        // The box is adjusted with the bitmap-to-view scale ratio before cropping from
        // scaledBitmap. The crop is kept for the results header and then sent to identify. The
        // detect observer calls this too, with the largest box.
        croppedBitmap = scaledBitmap.cropBitmap(
                box.getBoxWithAspectRatio(getImageScaleRatio())
        )
        val vsRequestData = createVSRequestData(croppedBitmap!!)
        resetResults()
        viewModel.callIdentifyAPI(vsRequestData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventReceiver= WishlistEventReceiver()

        // Marks a new instance so its first onResume always binds the preview.
        firstResume = true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The viewModel is assigned here, before onViewCreated registers observers on it. Reading
        // the lateinit field earlier throws.
        viewModel = ViewModelProvider(this, viewModelProviderFactory)[VeldeNixVM::class.java]
        return viewDataBinding!!.root
    }

    override fun onItemClick(item: RetailItemCommunication) {
        val c  = requireActivity() as CaptureActivity
        c.moveToNextNew(item)
    }

    override fun hideLoading() {}

    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.fragment_product_search
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {}

    /**
     * The callback is removed here and added again in onResume, so sheet changes are ignored while
     * paused. Visibility is recorded so the next resume can restore the captured image instead of
     * the preview.
     */
    override fun onPause() {
        super.onPause()
        BusHelper.unregister(eventReceiver)
        viewModel.setObservables(false)
        sheetBehavior.removeBottomSheetCallback(sheetCallback)
        if (previewView.visibility == View.VISIBLE) {
            wasCaptureShown = false
        } else if (viewDataBinding!!.customDrawingView.visibility == View.VISIBLE) {
            wasCaptureShown = true
        }
    }

    override fun onResume() {
        super.onResume()
        IkeaLibTempStateCache.getInstance().setScreenNameAndType(String.format("%s > %s > %s", "scan", "results", "plp"), "scan")
        // Priority order: a first resume binds the preview; a gallery return only unbinds the
        // camera; a paused captured image re-enters scanning mode without rebinding; any other
        // resume binds the preview. Each branch clears the flag it consumed.
        if (firstResume) {
            bindPreview()
            setScanningMode(false)
            firstResume = false
        }else if(fromGallery){
            cameraProvider?.unbindAll()
            fromGallery = false
        }else if (wasCaptureShown){
            setScanningMode(true)
            wasCaptureShown = false
        }else{
            bindPreview()
            setScanningMode(false)
        }
        BusHelper.register(eventReceiver)
        sheetBehavior.addBottomSheetCallback(sheetCallback)
    }

    override val bottomSheetLayout: ConstraintLayout get() {
        return viewDataBinding!!.toolbar.bottomSheetLayout
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewDataBinding!!.customDrawingView.assignOnCustomDrawingListener(this)
        // The click wiring does not follow the view names: cancelButton captures,
        // switchCameraButton opens the gallery, galleryButton acts as back and captureButton opens
        // the help tips.
        viewDataBinding!!.cancelButton.setOnClickListener{ v -> onCaptureButtonClick(v) }
        viewDataBinding!!.switchCameraButton.setOnClickListener{ v -> onGalleryClick(v) }
        viewDataBinding!!.flashToggle.setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean -> this@ProductSearchFragment.onTorchToggled(compoundButton, isChecked) }
        noErrorContent=setupNoErrorContent(resources)
        setupResultsPager()
        viewDataBinding!!.toolbar.scrollView.setOnScrollChangeListener(
                View.OnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int -> this@ProductSearchFragment.onSheetScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY) })
        viewDataBinding!!.galleryButton.setOnClickListener{ v -> onBackClick(v) }

        // A detect success counts only with response code 200 and a non-empty detect list. A 200
        // response with an empty list falls to FAILED.
        viewModel.getFetchVSDetectResponseHandler().isSuccessful().observe(viewLifecycleOwner) { response: VSResponse ->
            if (response.responseCode != null && response.responseCode==HttpURLConnection.HTTP_OK && !response.detectList.isNullOrEmpty()) {
                for (detectedObject in response.detectList!!) {
                    // Box coordinates are multiplied by the drawing view size in place. Example: a
                    // left of 0.25 on a 1080-pixel-wide view becomes 270.
                    detectedObject.box?.left = viewDataBinding!!.customDrawingView.width * detectedObject.box?.left!!
                    detectedObject.box?.top = viewDataBinding!!.customDrawingView.height * detectedObject.box?.top!!
                    detectedObject.box?.right = viewDataBinding!!.customDrawingView.width * detectedObject.box?.right!!
                    detectedObject.box?.bottom = viewDataBinding!!.customDrawingView.height * detectedObject.box?.bottom!!
                }
                // Focus on the largest detected object
                val detectedObjectForBox = response.detectList?.maxByOrNull { it.box?.size!! }
                if (detectedObjectForBox != null) {
                    detectedObjectForBox.isFocus = true
                    detectedObjects = response.detectList
                    onActionUp(detectedObjectForBox.box!!)
                }
            }else{
                setBottomSheetStatus(BottomSheetStatus.FAILED)
            }
        }
        // A failed detect call sets FAILED, which shows the error pages.
        viewModel.getFetchVSDetectResponseHandler().isFailed().observe(viewLifecycleOwner) { throwable -> setBottomSheetStatus(BottomSheetStatus.FAILED) }
        viewModel.getFetchVSIdentifyResponseHandler().isSuccessful().observe(viewLifecycleOwner) { response: VSResponse ->
            if (!detectedObjects.isNullOrEmpty()){
                viewDataBinding!!.customDrawingView.setDetectedObjects(detectedObjects,getImageScaleRatio())
                detectedObjects=null
            }
            if (response.responseCode != null && response.responseCode==HttpURLConnection.HTTP_OK && !response.identifyList.isNullOrEmpty()) {

                // Each identified item gets its own IO coroutine that loads its rating. Inside a
                // try block, so one failed rating does not affect the others or the list already
                // submitted below.
                for(identify in response.identifyList!!)
                {
                    // Load the rating of each identified product
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        try {
                            // Items with a null or empty itemNo skip the rating request.
                            if(identify.retailItemComm?.itemNo != null && identify.retailItemComm?.itemNo != "")
                            {
                                var response = viewModel.getVeldeNixRepository().getProductRating(identify.retailItemComm!!.itemNo)
                                identify.retailItemComm!!.ratingValue = response.ratings.ratingValue.toString()
                                identify.retailItemComm!!.ratingCount=response.ratings.ratingCount;
                                Log.e(
                                    "TAG",
                                    "onViewCreated: ratingValue is " + identify.retailItemComm!!.ratingValue + " and ratingCount is " + identify.retailItemComm!!.ratingCount + "  "
                                )


                                // The rating fields change the items in place. The adapter is then
                                // refreshed on the main thread so the new values appear.
                                launch(Dispatchers.Main){
                                    adapter.notifyDataSetChanged()
                                }

                            }



                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.e("exception $e")
                        }

                    }

                }




                // The list is submitted right away, before ratings arrive. Ratings then fill in
                // through the refreshes launched above.
                setBottomSheetStatus(BottomSheetStatus.SUCCESS)
                adapter.submitList(response.identifyList)
                viewDataBinding!!.toolbar.imageView.setImageBitmap(croppedBitmap)
            }else{
                setBottomSheetStatus(BottomSheetStatus.FAILED)
            }
        }
        viewModel.getFetchVSIdentifyResponseHandler().isFailed().observe(viewLifecycleOwner) { throwable ->
            setBottomSheetStatus(BottomSheetStatus.FAILED)
        }
        // The captureButton only opens the helpful tips screen.
        viewDataBinding!!.captureButton.setOnClickListener{ v -> onHelpClick(v) }
    }

    /**
     * Answers codeDetected with no action.
     */
    private class NoOpCodeDetectListener : CodeDetectListener {
        override fun codeDetected(value: String?, barCodeFormat: Int) {}
    }

    private val noOpCodeDetectListener: CodeDetectListener = NoOpCodeDetectListener()

    lateinit var viewModelFactoryBackup: ViewModelProvider.Factory

    /**
     * Bus subscriber bound to this fragment instance. A WishlistAddedEvent refreshes the item at
     * wishlistPosition in the product grid.
     */
    inner class WishlistEventReceiver{
        @Subscribe
        fun  handleWishlistActions(event: WishlistAddedEvent) {
            adapter.updateWishListItem(wishlistPosition)
        }

         @Subscribe
        fun addToWishlist(event: CartItemHolder) {
        }
    }

}
