package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.util.FocusBorderType

/**
 * Default configuration values for [DualButton] components.
 *
 * This object provides preset styles and measurements for common dual button patterns.
 * It's designed to be used with [DualButton], allowing for consistent styling across
 * your application.
 *
 * @see DualButton
 */
internal object DualButtonDefaults {
    /** Default width for medium-sized dual buttons. */
    private val mediumWidth: Dp = 60.dp

    /** Default height for medium-sized dual buttons. */
    public val mediumHeight: Dp = 56.dp

    /**
     * Width of small buttons; smallInset below is derived from it, so changing it changes the
     * inset too.
     */
    private val smallWidth: Dp = 44.dp

    /** Default height for small-sized dual buttons. */
    public val smallHeight: Dp = 40.dp

    /** Default inset for small-sized dual button containers. */
    private val smallInset: Dp = 48.dp - smallWidth

    /**
     * Returns the appropriate style for a dual button based on variant and size.
     *
     * @param variant The style variant of the dual button
     * @param size The size of the dual button
     * @return The style configuration for the specified variant and size
     *
     * @see DualButtonVariant
     * @see DualButtonSize
     */
    @Composable
    public fun style(
        variant: DualButtonVariant,
        size: DualButtonSize,
    ): DualButtonStyle {
        val colors = SkapaTheme.colors
        val isSmall = size == DualButtonSize.Small
        val horizontalPadding = if (isSmall) Spacing.space75 else Spacing.space125
        // Small buttons get smallInset, 48.dp - 44.dp = 4.dp; medium buttons get no inset.
        val inset = if (isSmall) smallInset else 0.dp
        // This when has no else branch, so every new DualButtonSize value must be given a size
        // here.
        val buttonSize = when (size) {
            DualButtonSize.Small -> DpSize(smallWidth, smallHeight)
            DualButtonSize.Medium -> DpSize(mediumWidth, mediumHeight)
        }

        return when (variant) {
            // Disabled and enabled backgrounds are both staticWhite, so only the icon color marks
            // the disabled state. Pressed background and divider share staticGrey.
            DualButtonVariant.Primary -> DualButtonStyle(
                contentColor = colors.staticBlack,
                backgroundColor = colors.staticWhite,
                borderColor = colors.transparent,
                disabledContentColor = colors.staticGrey,
                disabledBackgroundColor = colors.staticWhite,
                pressedBackgroundColor = colors.staticGrey,
                dividerColor = colors.staticGrey,
                focusedBorderType = FocusBorderType.StaticInverse,
                buttonSize = buttonSize,
                contentPadding = horizontalPadding,
                outerPadding = inset,
            )

            // focusRingColor is not passed here, so this variant uses the DualButtonStyle default
            // rather than StaticInverse.
            DualButtonVariant.Secondary -> DualButtonStyle(
                contentColor = colors.textAndIcon1,
                backgroundColor = colors.transparent,
                borderColor = colors.neutral7,
                disabledContentColor = colors.interactiveDisabled1,
                disabledBackgroundColor = colors.transparent,
                pressedBackgroundColor = colors.interactiveSecondaryBgPressed.copy(alpha = 0.5f),
                dividerColor = colors.neutral7,
                buttonSize = buttonSize,
                contentPadding = horizontalPadding,
                outerPadding = inset,
            )

            // Disabled icon and pressed background are both staticWhite at alpha 0.15 and 0.1, so
            // they stay white-based in any theme.
            DualButtonVariant.SecondaryInverse -> DualButtonStyle(
                contentColor = colors.staticWhite,
                backgroundColor = colors.transparent,
                borderColor = colors.staticWhite,
                disabledContentColor = colors.staticWhite.copy(alpha = 0.15f),
                disabledBackgroundColor = colors.transparent,
                pressedBackgroundColor = colors.staticWhite.copy(alpha = 0.1f),
                dividerColor = colors.staticWhite,
                focusedBorderType = FocusBorderType.StaticInverse,
                buttonSize = buttonSize,
                contentPadding = horizontalPadding,
                outerPadding = inset,
            )
        }
    }
}
