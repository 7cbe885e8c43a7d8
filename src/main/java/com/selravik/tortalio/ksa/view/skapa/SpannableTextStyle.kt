/*
 * Value holder for one styling request: a substring, a TextStyle, a colour and a SpanStyle, with
 * equals, hashCode and toString over all four.
 */
package com.selravik.tortalio.ksa.view.skapa

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle

class SpannableTextStyle(
    var subString: String = "",
    var textStyle: TextStyle = TextStyle.NORMAL,
    var color: Color = Color(0xFF111111),
    var spanStyle: SpanStyle = SpanStyle()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SpannableTextStyle) {
            return false
        }
        if (this.subString == other.subString) {
            if (this.textStyle == other.textStyle) {
                if (this.color == other.color) {
                    if (this.spanStyle == other.spanStyle) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Combines the field hashes as ((s*31+t)*31+c)*31+p, wrapping on Int overflow, so equal
     * instances hash alike. Every field is a var, so mutating one while the instance is a hash key
     * breaks lookup.
     */
    override fun hashCode(): Int {
        return ((this.subString.hashCode() * 31 + this.textStyle.hashCode()) * 31 + this.color.hashCode()) * 31 + this.spanStyle.hashCode()
    }

    override fun toString(): String {
        return "SpannableTextStyle(subString=" + this.subString + ", textStyle=" + this.textStyle + ", color=" + this.color + ", spanStyle=" + this.spanStyle + ")"
    }
}
