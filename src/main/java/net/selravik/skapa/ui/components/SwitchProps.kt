/*
 * Holds the switch's fixed geometry in dp and the tween specs for the knob and the track color,
 * and turns a variant into a SwitchStyle palette. A caller first gets a style for a variant and
 * then passes it to colors(), which maps the eight palette colors onto Material's
 * SwitchDefaults.colors.
 */
package net.selravik.skapa.ui.components

import androidx.compose.animation.core.TweenSpec
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.EasingCurves
import net.selravik.skapa.foundation.SkapaTheme

/**
 * Helper class to modify switch properties.
 */
internal object SwitchProps {

    /**
     * A 20dp knob in the 24dp-high track leaves (24 - 20) / 2 = 2dp above and below, the same as
     * knobPathStart.
     */
    val knobDiameter = 20.dp
    val knobPathStart = 2.dp
    val trackWidth = 48.dp
    val trackHeight = 24.dp
    val knobRippleRadius = 20.dp
    /**
     * Elevation rises from 1dp to 6dp while the knob is pressed.
     */
    val knobDefaultElevation = 1.dp
    val knobPressedElevation = 6.dp
    /**
     * Derived rather than fixed: 48 - 2 - 20 = 26dp of travel, so the knob's leading edge moves
     * from 2dp to 28dp and its far edge reaches 48dp, flush with the track end. Changing the track
     * width or knob size updates this.
     */
    val knobPathLength: Dp =
        trackWidth - knobPathStart - knobDiameter

    /**
     * Animation spec used for animating the switch knob when track is swiped.
     */
    val swipeAnimationSpec: TweenSpec<Float> = TweenSpec(
        durationMillis = 300,
        easing = EasingCurves.easeEasy,
    )

    /**
     * Animation spec used for animating the switch track color when track is swiped.
     */
    val trackColorAnimationSpec: TweenSpec<Color> = TweenSpec(
        durationMillis = 300,
        easing = EasingCurves.easeLinear,
    )

    /**
     * Reads SkapaTheme colors, so the palette follows the current theme.
     */
    @Composable
    fun style(
        variant: SwitchVariant,
    ): SwitchStyle {
        val colors = SkapaTheme.colors
        // Both variants share the last five colors. Emphasised uses staticWhite,
        // interactiveEmphasisedBgDefault and staticWhite as its first three arguments, and Subtle
        // uses neutral1, interactivePrimaryBgDefault and neutral1.
        return when (variant) {
            SwitchVariant.Emphasised -> {
                DefaultSwitchStyle(
                    colors.staticWhite,
                    colors.interactiveEmphasisedBgDefault,
                    colors.staticWhite,
                    colors.neutral5,
                    colors.interactiveDisabled3,
                    colors.interactiveDisabled1,
                    colors.interactiveDisabled3,
                    colors.interactiveDisabled1,
                )
            }

            SwitchVariant.Subtle -> {
                DefaultSwitchStyle(
                    colors.neutral1,
                    colors.interactivePrimaryBgDefault,
                    colors.neutral1,
                    colors.neutral5,
                    colors.interactiveDisabled3,
                    colors.interactiveDisabled1,
                    colors.interactiveDisabled3,
                    colors.interactiveDisabled1,
                )
            }
        }
    }

    /**
     * Both enabled track alphas are forced to 1f, so the style's track colors show at full opacity
     * instead of the reduced default alpha. The four disabled colors are passed straight from the
     * style.
     */
    @Composable
    fun colors(style: SwitchStyle): SwitchColors = SwitchDefaults.colors(
        checkedThumbColor = style.checkedKnobColor,
        checkedTrackColor = style.checkedTrackColor,
        checkedTrackAlpha = 1f,
        uncheckedThumbColor = style.uncheckedKnobColor,
        uncheckedTrackColor = style.uncheckedTrackColor,
        uncheckedTrackAlpha = 1f,
        disabledCheckedThumbColor = style.disabledCheckedKnobColor,
        disabledCheckedTrackColor = style.disabledCheckedTrackColor,
        disabledUncheckedThumbColor = style.disabledUncheckedKnobColor,
        disabledUncheckedTrackColor = style.disabledUncheckedTrackColor,
    )
}
