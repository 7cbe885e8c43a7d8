package com.selravik.tortalio.ksa.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Base64
import android.util.Size
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.ImageProxy
import androidx.window.layout.WindowMetricsCalculator
import com.selravik.ksa.tortalio.R
import com.selravik.shared.veldeNix.model.Box
import com.selravik.shared.veldeNix.model.ErrorModel
import com.selravik.shared.veldeNix.model.VSRequestData
import java.io.ByteArrayOutputStream

/**
 * The camera search's tips for a scan that found nothing: one page each in the no-result pager.
 */
fun setupNoErrorContent(resources: Resources): ArrayList<ErrorModel> = arrayListOf(
    ErrorModel(resources.getString(R.string.scan_tip_light_title), resources.getString(R.string.scan_tip_light_text), R.drawable.skapa_ic_lightbulb_with_rays),
    ErrorModel(resources.getString(R.string.scan_tip_distance_title), resources.getString(R.string.scan_tip_distance_text), R.drawable.skapa_ic_scan_barcode),
    ErrorModel(resources.getString(R.string.scan_tip_whole_title), resources.getString(R.string.scan_tip_whole_text), R.drawable.skapa_ic_camera)
)

/**
 * Shows the same tips on request (the help button of the camera search screens).
 */
fun moveToHelpfulTipsFragment(context: Context) {
    val tips = setupNoErrorContent(context.resources).joinToString("\n\n") { "${it.title}\n${it.subTitle}" }
    AlertDialog.Builder(context).setTitle(R.string.scan_tips_title).setMessage(tips)
        .setPositiveButton(android.R.string.ok, null).show()
}

/**
 * The size of the activity's window in pixels.
 */
fun computeWindowSizeClasses(activity: Activity): Size {
    val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
    return Size(bounds.width(), bounds.height())
}

/**
 * A visual search request carrying the bitmap as Base64 JPEG.
 */
fun createVSRequestData(bitmap: Bitmap): VSRequestData {
    val stream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
    return VSRequestData(Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP))
}

/**
 * The part of the bitmap inside box, clipped to the bitmap; null when nothing of it is inside.
 */
fun Bitmap.cropBitmap(box: Box): Bitmap? {
    val left = box.left.toInt().coerceIn(0, width)
    val top = box.top.toInt().coerceIn(0, height)
    val right = box.right.toInt().coerceIn(0, width)
    val bottom = box.bottom.toInt().coerceIn(0, height)
    if (right <= left || bottom <= top) return null
    return Bitmap.createBitmap(this, left, top, right - left, bottom - top)
}

/**
 * The bitmap scaled, aspect ratio kept, so that its longer side is at most maxSize pixels.
 */
fun Bitmap.resizeBitmap(maxSize: Int): Bitmap? {
    val scale = maxSize.toFloat() / maxOf(width, height)
    if (scale >= 1f) return this
    return Bitmap.createScaledBitmap(this, (width * scale).toInt().coerceAtLeast(1), (height * scale).toInt().coerceAtLeast(1), true)
}

/**
 * The bitmap turned clockwise by degrees (a camera frame's rotationDegrees makes it upright).
 */
fun Bitmap.rotate(degrees: Int): Bitmap {
    if (degrees % 360 == 0) return this
    val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

fun toBitmap(image: ImageProxy): Bitmap = image.toBitmap()

/**
 * A short vibration, the feedback of a decoded code.
 */
fun Activity.vibrate(milliseconds: Long) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(milliseconds)
    }
}
