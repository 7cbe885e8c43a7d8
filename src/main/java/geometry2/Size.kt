/*
 * Holds a width and a height as one Long: the width's float bits fill the upper 32 bits and the
 * height's the lower 32. The getters unpack each half, and they throw when the whole value equals
 * Unspecified's bits.
 */
package geometry2

import kotlin.math.abs
import kotlin.math.min

@JvmInline
value class Size internal constructor(val packedValue: Long) {
    /**
     * The height component of the [Size].
     *
     * Throws an [IllegalStateException] when called on [Size.Unspecified].
     */
    val height: Float
        get() =
            if (packedValue == Unspecified.packedValue) {
                error("Size is unspecified")
            } else {
                // The mask keeps only the lower 32 bits, where the height is stored.
                Float.fromBits((packedValue and 0xFFFFFFFF).toInt())
            }

    /**
     * The width component of the [Size].
     *
     * Throws an [IllegalStateException] when called on [Size.Unspecified].
     */
    val width: Float
        get() =
            if (packedValue == Unspecified.packedValue) {
                error("Size is unspecified")
            } else {
                // The upper 32 bits, shifted down, hold the width.
                Float.fromBits((packedValue ushr 32).toInt())
            }

    override fun toString(): String =
        if (packedValue != Unspecified.packedValue) {
            "Size(" + width.toStringAsFixed(1) + ", " + height.toStringAsFixed(1) + ")"
        } else {
            "Size.Unspecified"
        }

    /**
     * Using abs means a negative side counts by its magnitude, so Size(-3, 2) gives 2.
     */
    fun getMinDimension(): Float = min(abs(width), abs(height))

    /**
     * Width is read first, so Unspecified throws here instead of being reported as empty.
     */
    val isEmpty: Boolean
        get() = width <= 0.0f || height <= 0.0f

    private fun Float.toStringAsFixed(digits: Int): String = String.format(java.util.Locale.ROOT, "%.${digits}f", this)

    companion object {
        val Zero = Size(width = 0.0f, height = 0.0f)

        // Matches are by raw bits, so only this NaN pair counts as unspecified.
        val Unspecified = Size(Float.NaN, Float.NaN)
    }
}
