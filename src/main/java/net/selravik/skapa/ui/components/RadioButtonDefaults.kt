package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme

/** Sizes of the radio button: the outer ring and the selected dot inside it. */
internal object RadioButtonTokens {
    val radioButtonSize: Dp = 24.dp
    val radioButtonDotSize: Dp = 10.dp
}

/**
 * The radio button's sizes and its colors per [RadioButtonVariant]: the ring is drawn with
 * [radioRadius] and [radioStrokeWidth] inside a [radioButtonSize] box.
 */
internal object RadioButtonDefaults {
    val radioButtonSize: Dp = RadioButtonTokens.radioButtonSize
    val radioRadius: Dp = 10.dp
    val radioStrokeWidth: Dp = 1.dp
    val radioButtonRippleRadius: Dp = 20.dp

    @Composable
    fun style(variant: RadioButtonVariant): RadioButtonStyle {
        val colors = SkapaTheme.colors
        return RadioButtonStyle(
            unselectedColor = colors.interactiveSubtleBorderDefault,
            selectedColor = when (variant) {
                RadioButtonVariant.Emphasised -> colors.interactiveEmphasisedBgDefault
                RadioButtonVariant.Subtle -> colors.interactivePrimaryBgDefault
            },
            disabledColor = colors.interactiveDisabled1,
            contentColor = colors.textAndIcon2,
            disabledContentColor = colors.interactiveDisabled1,
            backgroundColor = colors.transparent,
        )
    }
}
