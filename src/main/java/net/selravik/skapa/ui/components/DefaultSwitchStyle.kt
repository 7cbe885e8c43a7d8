package net.selravik.skapa.ui.components

import androidx.compose.ui.graphics.Color

/**
 * Default switch colors
 *
 * [checkedKnobColor] Knob color in checked state
 * [checkedTrackColor] Track color in checked state
 * [uncheckedKnobColor] Knob color in unchecked state
 * [uncheckedTrackColor] Track color in unchecked state
 * [disabledCheckedKnobColor] Knob color in checked + disabled state
 * [disabledCheckedTrackColor] Track color in checked + disabled state
 * [disabledUncheckedKnobColor] Knob color in unchecked + disabled state
 * [disabledUncheckedTrackColor] Track color in unchecked + disabled state
 */
internal class DefaultSwitchStyle(
    override val checkedKnobColor: Color,
    override val checkedTrackColor: Color,
    override val uncheckedKnobColor: Color,
    override val uncheckedTrackColor: Color,
    override val disabledCheckedKnobColor: Color,
    override val disabledCheckedTrackColor: Color,
    override val disabledUncheckedKnobColor: Color,
    override val disabledUncheckedTrackColor: Color
) : SwitchStyle {
    /**
     * Equal only to another DefaultSwitchStyle. A different SwitchColors implementation with the
     * same eight colors is never equal to it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultSwitchStyle) return false
        if (checkedKnobColor != other.checkedKnobColor) return false
        if (checkedTrackColor != other.checkedTrackColor) return false
        if (uncheckedKnobColor != other.uncheckedKnobColor) return false
        if (uncheckedTrackColor != other.uncheckedTrackColor) return false
        if (disabledCheckedKnobColor != other.disabledCheckedKnobColor) return false
        if (disabledCheckedTrackColor != other.disabledCheckedTrackColor) return false
        if (disabledUncheckedKnobColor != other.disabledUncheckedKnobColor) return false
        if (disabledUncheckedTrackColor != other.disabledUncheckedTrackColor) return false
        return true
    }

    /**
     * Must cover exactly the fields equals compares, so equal styles give equal hashes.
     */
    override fun hashCode(): Int {
        var result = checkedKnobColor.hashCode()
        result = 31 * result + checkedTrackColor.hashCode()
        result = 31 * result + uncheckedKnobColor.hashCode()
        result = 31 * result + uncheckedTrackColor.hashCode()
        result = 31 * result + disabledCheckedKnobColor.hashCode()
        result = 31 * result + disabledCheckedTrackColor.hashCode()
        result = 31 * result + disabledUncheckedKnobColor.hashCode()
        result = 31 * result + disabledUncheckedTrackColor.hashCode()
        return result
    }

    /**
     * Lists all eight colors in constructor order.
     */
    override fun toString(): String {
        return "DefaultSwitchStyle(checkedKnobColor=$checkedKnobColor, checkedTrackColor=$checkedTrackColor, uncheckedKnobColor=$uncheckedKnobColor, uncheckedTrackColor=$uncheckedTrackColor, disabledCheckedKnobColor=$disabledCheckedKnobColor, disabledCheckedTrackColor=$disabledCheckedTrackColor, disabledUncheckedKnobColor=$disabledUncheckedKnobColor, disabledUncheckedTrackColor=$disabledUncheckedTrackColor)"
    }
}
