/*
 * Builds the Prompt style from theme colors, theme typesets and the Spacing tokens. It tints the
 * heading with the primary text color and the body with the secondary one.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

/**
 * Visual style for [Prompt].
 */
internal object PromptProps {
	@Composable
	fun style(): PromptStyle {
		val colors = SkapaTheme.colors
		val typesets = SkapaTheme.typesets
		// Spacing is read directly as an object, not through SkapaTheme.
		val spacing = Spacing

		// PaddingValues with three arguments sets start, top and end and leaves bottom at zero, so
		// the top and content paddings add no bottom space; actionsPadding sets all four sides.
		return PromptStyle(
			containerColor = colors.elevation1,
			titleStyle = typesets.heading.headingM.copy(color = colors.textAndIcon1),
			bodyStyle = typesets.body.bodyM.copy(color = colors.textAndIcon2),
			topPadding = PaddingValues(spacing.space150, spacing.space200, spacing.space150),
			contentPadding = PaddingValues(spacing.space150, spacing.space100, spacing.space150),
			actionsPadding = PaddingValues(spacing.space100, spacing.space125, spacing.space100, spacing.space125),
		)
	}
}
