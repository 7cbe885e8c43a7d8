package net.selravik.skapa.ui.components

import androidx.compose.ui.graphics.Color

/**
 * Color palette of switch for different states.
 */
internal interface SwitchStyle {
    /**
     * Color of the knob in the unchecked position.
     */
    val uncheckedKnobColor: Color

    /**
     * Color of the track in the unchecked position.
     */
    val uncheckedTrackColor: Color

    /**
     * Color of the knob in the checked position.
     */
    val checkedKnobColor: Color

    /**
     * Color of the track in the checked position.
     */
    val checkedTrackColor: Color

    /**
     * Color of the knob in the disabled, unchecked position.
     */
    val disabledUncheckedKnobColor: Color

    /**
     * Color of the track in the disabled, unchecked position.
     */
    val disabledUncheckedTrackColor: Color

    /**
     * Color of the knob in the disabled, checked position.
     */
    val disabledCheckedKnobColor: Color

    /**
     * Color of the track in the disabled, checked position.
     */
    val disabledCheckedTrackColor: Color
}
