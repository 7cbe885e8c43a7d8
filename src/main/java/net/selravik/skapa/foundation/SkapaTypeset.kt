package net.selravik.skapa.foundation

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * This class resembles the Material's [TextStyle] and holds a style for short and a style for long body text,
 * wrapped in a single class for ease of internal work.
 *
 * @param fontSize Font size in sp.
 * @param shortLineHeight The line height for short body text.
 * @param longLineHeight The line height for long body text.
 */
internal class SkapaTypeset(
    fontSize: TextUnit,
    shortLineHeight: TextUnit,
    longLineHeight: TextUnit,
) {
    /**
     * At exactly 20.sp no letter spacing is applied; the comparison is strictly greater.
     */
    private companion object {
        /**
         * Minimum font size.
         */
        private val minFontSize = 20.sp
    }

    val short: TextStyle
    val long: TextStyle
    /**
     * For example, 24.sp gives 24 × -0.0175 / 100 = -0.0042em of spacing.
     */
    init {
        // A letter spacing of -1.75% is applied only if the font size is bigger than the minimal.
        val letterSpacing = if (fontSize > minFontSize) {
            (fontSize.value * -0.0175 / 100).em
        } else {
            0.em
        }
        short = TextStyle(
            fontSize = fontSize,
            letterSpacing = letterSpacing,
            lineHeight = shortLineHeight,
        )
        long = TextStyle(
            fontSize = fontSize,
            letterSpacing = letterSpacing,
            lineHeight = longLineHeight,
        )
    }

    /**
     * Equality uses only the derived styles, so two instances built from the same sizes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SkapaTypeset) return false
        val o = other
        return short == o.short && long == o.long
    }

    /**
     * Hashes the same two fields that equals compares, so equal instances share a hash.
     */
    override fun hashCode(): Int {
        var result = 23
        result = 31 * result + short.hashCode()
        result = 31 * result + long.hashCode()
        return result
    }
}
