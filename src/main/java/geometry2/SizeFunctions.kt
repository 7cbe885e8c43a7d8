package geometry2

import androidx.compose.ui.geometry.Offset
import geometry.Rect

/**
 * The horizontal and vertical extents of the rectangle formed by the given two lengths of line
 * segments.
 */
fun Size(width: Float, height: Float): Size {
    // Height is masked because its bits sign-extend when widened to Long. For example, -1f gives
    // 0xFFFFFFFFBF800000, which would overwrite width's bits.
    return Size(width.toBits().toLong() shl 32 or (height.toBits().toLong() and 0xFFFFFFFF))
}

/**
 * Reads width and height, so this throws on Unspecified.
 */
val Size.center: Offset
    get() = Offset(width / 2.0f, height / 2.0f)

fun Size.toRect(): Rect =
    Rect(0.0, width.toDouble(), 0.0, height.toDouble())
