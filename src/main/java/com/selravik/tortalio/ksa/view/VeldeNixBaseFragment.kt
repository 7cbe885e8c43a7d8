/*
 * Base fragment for camera screens that show a back-camera preview beside a bottom sheet. onCreate
 * asks for the camera permission. Once it is granted, startCamera waits for the
 * ProcessCameraProvider and then bindPreview binds preview and image capture to the view
 * lifecycle. For CodeSearchFragment, bindPreview also binds frame analysis that reports detections
 * to codeDetectListener. onPause unbinds every use case, and enableTorch works only while a camera
 * is bound. Subclasses supply the preview view, the bottom-sheet layout and the detection
 * listener.
 */
package com.selravik.tortalio.ksa.view

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.util.concurrent.ListenableFuture
import com.selravik.tortalio.ksa.utils.computeWindowSizeClasses
import com.selravik.tortalio.ksa.view.veldeNix.listener.CodeDetectListener
import com.selravik.tortalio.ksa.view.veldeNix.listener.ImageAnalyzer
import com.selravik.tortalio.ksa.view.veldeNix.view.CodeSearchFragment
import com.selravik.tortalio.ksa.view.veldeNix.view.VeldeNixVM
import com.tortalio.api.base.BaseFragment
import logging.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class VeldeNixBaseFragment<MyDataBinding : ViewDataBinding, MyViewModel : VeldeNixVM> : BaseFragment<MyDataBinding, MyViewModel>() {
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    /**
     * Stays null until the provider future completes; every later use guards with a safe call.
     */
    var cameraProvider: ProcessCameraProvider? = null
        private set
    private var camera: Camera? = null
    /**
     * Built only for CodeSearchFragment and stays null otherwise.
     */
    var imageAnalysis: ImageAnalysis? = null
    var imageCapture: ImageCapture? = null
        private set
    lateinit var sheetBehavior: BottomSheetBehavior<ConstraintLayout>
    lateinit var cameraExecutor: ExecutorService
    abstract val previewView: PreviewView
    abstract val bottomSheetLayout: ConstraintLayout
    abstract val codeDetectListener: CodeDetectListener

    /**
     * Registered as a field initializer, so registration happens before the fragment starts. If
     * the permission is denied, the camera is never started.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            startCamera()
        }
    }

    private fun startCamera() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main thread after the future completes, so get() returns
        // without blocking and binding happens on the main thread.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindPreview()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    fun bindPreview() {
        val preview = Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9).build()
        preview.setSurfaceProvider(previewView.surfaceProvider)

        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        if (this@VeldeNixBaseFragment is CodeSearchFragment) {
            // STRATEGY_KEEP_ONLY_LATEST drops frames while the analyzer is busy, so detection
            // always sees the newest frame. The analyzer itself runs on the main executor.
            imageAnalysis = ImageAnalysis.Builder()
                .setTargetResolution(computeWindowSizeClasses(requireActivity()))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            imageAnalysis!!.setAnalyzer(
                ContextCompat.getMainExecutor(
                    requireContext()
                ), ImageAnalyzer(codeDetectListener, previewView)
            )
        }
        imageCapture =
            ImageCapture.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9).setCaptureMode(
                ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY
            ).build()

        // Must unbind the use-cases before rebinding them
        try {
            cameraProvider?.unbindAll()

            // Binding to viewLifecycleOwner stops the camera when the view is destroyed. camera
            // stays null if no provider is set.
            camera = if (this@VeldeNixBaseFragment is CodeSearchFragment) {
                cameraProvider?.bindToLifecycle(
                    viewLifecycleOwner,
                    cameraSelector,
                    imageAnalysis,
                    preview,
                    imageCapture
                )
            } else {
                cameraProvider?.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, imageCapture)
            }
        } catch (e: Exception) {
            // A binding failure is logged and not rethrown, and camera is not reassigned by this
            // call.
            Logger.e(e, "Use case binding failed")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the shutdown in onDestroy.
        cameraExecutor = Executors.newSingleThreadExecutor()
        // Asked on every creation; when the permission is already held, the callback receives true
        // and the camera starts.
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera while the fragment is paused.
        cameraProvider?.unbindAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set only here, so reading sheetBehavior before onViewCreated throws
        // UninitializedPropertyAccessException.
        sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout)
    }

    fun enableTorch(enable: Boolean): ListenableFuture<Void>? {
        // Returns null when no camera is bound; otherwise the future completes once the torch
        // state is applied.
        return camera?.cameraControl?.enableTorch(enable)
    }


}
