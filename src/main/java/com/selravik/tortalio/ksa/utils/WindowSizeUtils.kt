package com.selravik.tortalio.ksa.utils

import android.app.Activity
import android.util.Size
import androidx.window.layout.WindowMetricsCalculator

/**
 * The current window's size in pixels (width, height): the camera analysis resolution and the
 * size the captured picture is scaled to before its crop box, given in window pixels, is cut out.
 */
fun computeWindowSizeClasses(activity: Activity): Size {
    val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
    return Size(bounds.width(), bounds.height())
}
