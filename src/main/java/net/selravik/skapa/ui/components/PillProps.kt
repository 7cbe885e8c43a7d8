/*
 * Resolves sizing and coloring for a pill by PillSize. style builds a QuantityStepperStyle whose
 * height, minimum height, padding and font sizes depend on the size. It pairs that with one
 * ButtonColors set shared by all sizes and returns both as a PillStyle. Horizontal padding comes
 * from padding(), and vertical padding is always Spacing.space50. style reads SkapaTheme colors,
 * so it must be called from composition.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sizes.SkapaSizes
import net.selravik.skapa.foundation.SkapaThickness
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

internal object PillProps {
    fun padding(size: PillSize): Dp = when (size) {
        PillSize.Medium -> Spacing.space200
        PillSize.Small -> Spacing.space150
        PillSize.XSmall -> Spacing.space75
    }

    val iconSize: Dp = SkapaSizes.iconSize
    val iconPadding = Spacing.space50


    /**
     * Used only as the XSmall box height; the XSmall minimum height comes from
     * SkapaSizes.buttonHeightXSmall instead.
     */
    private val xSmallHeight = 44.dp

    /**
     * Passed as buttonSize for Medium; Small and XSmall both use smallFontSize.
     */
    private val mediumFontSize = 20.sp
    private val smallFontSize = 16.sp

    @Composable
    fun style(size: PillSize): PillStyle {

        val skapaColors = SkapaTheme.colors

        val quantityStepperStyle = when (size) {
            PillSize.Medium -> QuantityStepperStyle(
                boxHeight = SkapaSizes.buttonHeightMedium,
                boxMinHeight = SkapaSizes.buttonHeightMedium,
                boxPadding = PaddingValues(padding(size), Spacing.space50),
                textSize = SkapaSizes.fontSizeMedium,
                buttonSize = mediumFontSize,
            )

            PillSize.Small -> QuantityStepperStyle(
                boxHeight = SkapaSizes.buttonHeightSmall,
                boxMinHeight = SkapaSizes.buttonHeightSmall,
                boxPadding = PaddingValues(padding(size), Spacing.space50),
                textSize = SkapaSizes.fontSizeSmall,
                buttonSize = smallFontSize,
            )

            // XSmall shares Small's text and button font sizes and differs only in height, minimum
            // height and padding.
            PillSize.XSmall -> QuantityStepperStyle(
                boxHeight = xSmallHeight,
                boxMinHeight = SkapaSizes.buttonHeightXSmall,
                boxPadding = PaddingValues(padding(size), Spacing.space50),
                textSize = SkapaSizes.fontSizeSmall,
                buttonSize = smallFontSize,
            )
        }

        // Colors do not vary by size; the border is a thin stroke in the selected subtle border
        // color.
        val colors = ButtonColors(
            backgroundColor = skapaColors.interactiveSecondaryBgDefault,
            contentColor = skapaColors.textAndIcon1,
            disabledBackgroundColor = skapaColors.interactiveDisabled1,
            disabledContentColor = skapaColors.interactiveDisabled2,
            borderStroke = BorderStroke(
                SkapaThickness.thicknessThin,
                skapaColors.interactiveSubtleBorderSelected
            ),
            pressedBackgroundColor = skapaColors.interactiveSecondaryBgPressed
        )

        return PillStyle(
            colors = colors,
            sizes = quantityStepperStyle
        )
    }
}
