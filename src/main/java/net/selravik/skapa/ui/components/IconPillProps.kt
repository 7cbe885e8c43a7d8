/*
 * Builds the IconPill style from the current theme colors and the chosen size. One button height
 * is used as both the height and the minimum width, so the pill is never narrower than it is tall.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.SkapaThickness
import sizes.SkapaSizes

/**
 * Visual props for [IconPill].
 */
internal object IconPillProps {
	/**
	 * The icon size is the shared SkapaSizes icon size and does not change with the pill size.
	 */
	val iconSize: Dp = SkapaSizes.iconSize

	/**
	 * Each call builds and returns a new IconPillStyle.
	 */
	@Composable
	fun style(size: IconPillSize): IconPillStyle {
		val colors = SkapaTheme.colors
		// The when is used as an expression, so every IconPillSize case must be handled here;
		// Small maps to the small button height and Medium to the medium one.
		val dimension = when (size) {
			IconPillSize.Small -> SkapaSizes.buttonHeightSmall
			IconPillSize.Medium -> SkapaSizes.buttonHeightMedium
		}

		// Sizes are carried in a QuantityStepperStyle that gets the same dimension for height and
		// minWidth.
		return IconPillStyle(
			colors = ComponentStateColors(
				backgroundColor = colors.interactiveSecondaryBgDefault,
				contentColor = colors.textAndIcon1,
				disabledBackgroundColor = colors.interactiveDisabled1,
				disabledContentColor = colors.interactiveDisabled2,
				borderStroke = BorderStroke(
					width = SkapaThickness.thicknessThin,
					color = colors.interactiveSubtleBorderSelected,
				),
				pressedBackgroundColor = colors.interactiveSecondaryBgPressed,
			),
			sizes = QuantityStepperStyle(
				height = dimension,
				minWidth = dimension,
			),
		)
	}
}
