/*
 * Runs ML Kit barcode scanning on each CameraX frame and reports only the codes that lie inside a
 * central band of the preview. For each frame, analyze wraps the media image with its rotation and
 * runs a newly built scanner. On success it maps each barcode's bounding box from image
 * coordinates into PreviewView coordinates. Only boxes whose four edges fall inside the band reach
 * the CodeDetectListener, along with the raw value and format. The frame and the scanner are
 * closed when the task completes, whether it succeeded or failed.
 */
package com.selravik.tortalio.ksa.view.veldeNix.listener

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.RectF
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.camera.view.transform.CoordinateTransform
import androidx.camera.view.transform.ImageProxyTransformFactory

class ImageAnalyzer(
    private val onCodeDetectListener: CodeDetectListener,
    private val previewView: PreviewView

) :
    ImageAnalysis.Analyzer {

    companion object

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            // The rotation is passed along so the scanner reads the frame upright, matching the
            // rotation-aware transform built below.
            val mediaImg = com.google.mlkit.vision.common.InputImage.fromMediaImage(
                mediaImage,
                imageProxy.imageInfo.rotationDegrees
            )

            // Barcode format flags to scan for
            val options =
                com.google.mlkit.vision.barcode.BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(1, 2, 4, 64, 32, 256, 512, 1024, 2048, 128)
                    .build()
            val scanner = com.google.mlkit.vision.barcode.BarcodeScanning.getClient(options)
            scanner.process(mediaImg)
                .addOnSuccessListener { barcodes ->
                    val previewTransform = previewView.outputTransform ?: return@addOnSuccessListener
                    val factory = ImageProxyTransformFactory()
                    factory.setUsingRotationDegrees(true)
                    // Maps from the image buffer's coordinate space to the PreviewView's, so the
                    // bounds can be compared with view width and height.
                    val toView = CoordinateTransform(factory.getOutputTransform(imageProxy), previewTransform)
                    for (barcode in barcodes) {
                        val bounds: Rect? = barcode.boundingBox?.let { box ->
                            val mapped = RectF(box)
                            toView.mapRect(mapped)
                            Rect().also { mapped.round(it) }
                        }
                        // Example: a preview 1080 wide and 2000 high gives rangeX 15..1065 and
                        // rangeY 700..1300. A box with top 800 and bottom 1200 passes, but one
                        // with top 650 is rejected.
                        val height9th = previewView.height / 2
                        val rangeX = IntRange(15, previewView.width - 15)
                        val rangeY = IntRange(height9th - 300, height9th + 300)
                        if (bounds != null) {
                            if (!bounds.isEmpty) {
                                // Only accept codes lying fully inside the central scanning area.
                                if (bounds.left in rangeX && bounds.right in rangeX && bounds.top in rangeY && bounds.bottom in rangeY) {
                                    // Several accepted codes in one frame each fire the callback.
                                    onCodeDetectListener.codeDetected(
                                        barcode.rawValue,
                                        barcode.format
                                    )
                                }
                            }
                        }
                    }
                }
                .addOnFailureListener {
                }
                .addOnCompleteListener {
                    // Runs after success or failure, so each frame is released exactly once here
                    // and CameraX can deliver the next one.
                    imageProxy.close()
                    scanner.close()
                }
        }
    }
}
