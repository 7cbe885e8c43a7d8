package net.selravik.skapa.ui.components

import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import net.selravik.skapa.foundation.SkapaTheme

/**
 * Configuration properties for Checkbox component.
 * Defines visual styling and layout values.
 */
@Suppress("SpellCheckingInspection")
internal object CheckboxProps {
    /** Radius of the ripple effect when touched */
    val rippleRadius = 24.dp
    /** Width of the checkbox border stroke */
    val strokeWidth = 1.dp
    /** Outer size of the checkbox container */
    val checkboxSize = 24.dp
    /** Corner radius for the checkbox container */
    val checkboxRadiusSize = 4.dp
    /** Corner radius for the focus indicator */
    val focusRadiusSize = 8.dp
    /** Spacing between checkbox and label */
    val labelOffset = 2.dp

    /**
     * Returns the appropriate color scheme based on checkbox state.
     * Uses Skapa's color tokens for consistent theming.
     *
     * @param enabled Whether the checkbox is enabled
     * @return Color scheme for the current checkbox state
     */
    @Composable
    private fun colors(
        variant: CheckboxVariant,
        enabled: Boolean
    ) = when (variant) {
            // Because this when is an expression, each CheckboxVariant needs its own branch. A
            // disabled checkmark uses interactiveDisabled2, while the disabled box and the
            // disabled indeterminate state both use interactiveDisabled1.
            CheckboxVariant.Subtle -> {
                // Subtle theme colors
                CheckboxDefaults.colors(
                    checkedColor = SkapaTheme.colors.interactivePrimaryBgDefault,
                    uncheckedColor = SkapaTheme.colors.interactiveSubtleBorderDefault,
                    checkmarkColor = if (enabled) SkapaTheme.colors.textAndIcon5 else SkapaTheme.colors.interactiveDisabled2,
                    disabledColor = SkapaTheme.colors.interactiveDisabled1,
                    disabledIndeterminateColor = SkapaTheme.colors.interactiveDisabled1
                )
            }

            // Unchecked and disabled colors match Subtle. Only the checked fill and the enabled
            // checkmark differ.
            CheckboxVariant.Emphasised -> {
                // Emphasized theme colors
                CheckboxDefaults.colors(
                    checkedColor = SkapaTheme.colors.interactiveEmphasisedBgDefault,
                    uncheckedColor = SkapaTheme.colors.interactiveSubtleBorderDefault,
                    checkmarkColor = if (enabled) {
                        // On the emphasised fill, the enabled checkmark is staticWhite instead of
                        // textAndIcon5.
                        SkapaTheme.colors.staticWhite
                    } else {
                        SkapaTheme.colors.interactiveDisabled2
                    },
                    disabledColor = SkapaTheme.colors.interactiveDisabled1,
                    disabledIndeterminateColor = SkapaTheme.colors.interactiveDisabled1
                )
            }
        }

    /**
     * Returns the text style for the checkbox label.
     * Uses Skapa's typography system with state-dependent colors.
     *
     * @param enabled Whether the checkbox is enabled
     * @return Text style for the checkbox label
     */
    @Composable
    fun checkboxTextStyle(enabled: Boolean) =
        if (!enabled) {
            // Disabled state color
            SkapaTheme.typesets.body.bodyM.copy(
                color = SkapaTheme.colors.interactiveDisabled1
            )
        } else {
            // Normal state color
            SkapaTheme.typesets.body.bodyM.copy(
                color = SkapaTheme.colors.textAndIcon2
            )
        }

    /**
     * Returns the complete style configuration for the checkbox.
     * Combines all style elements into a single configuration object.
     *
     * @param enabled Whether the checkbox is enabled
     * @return Complete style configuration for the checkbox
     */
    @Composable
    fun style(
        variant: CheckboxVariant,
        enabled: Boolean
    ): CheckboxStyle {
        // colors() is private, so style() is the only way to get the box colors. The box colors
        // and the label style are built from the same enabled flag, so they always agree. The
        // focus ring color stays the same for every variant and state.
        return CheckboxStyle(
            colors = colors(variant, enabled),
            focusRingColor = SkapaTheme.colors.neutral1,
            textStyle = checkboxTextStyle(enabled)
        )
    }
}
