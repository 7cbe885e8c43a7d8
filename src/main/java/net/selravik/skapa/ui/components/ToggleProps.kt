package net.selravik.skapa.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme

/**
 * Default styling configurations for [Toggle] component.
 *
 * This object encapsulates various style configurations used in the [Toggle]
 *
 */
internal object ToggleProps {
    /** Minimum width for the [Toggle] icon items. */
    public val minWidthToggleIcon: Dp = 50.dp
    private val cornerRadius = 4.dp
    /**
     * RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart. Start rounds only its
     * leading corners and End only its trailing ones.
     */
    private val startBorderShape = RoundedCornerShape(cornerRadius, 0.dp, 0.dp, cornerRadius)
    private val endBorderShape = RoundedCornerShape(0.dp, cornerRadius, cornerRadius, 0.dp)

    /**
     * The focused shape uses a larger radius, 8.dp against 4.dp, on the same corners.
     */
    private val focusedCornerRadius = 8.dp
    private val focusedStartBorderShape =
        RoundedCornerShape(focusedCornerRadius, 0.dp, 0.dp, focusedCornerRadius)
    private val focusedEndBorderShape =
        RoundedCornerShape(0.dp, focusedCornerRadius, focusedCornerRadius, 0.dp)

    /** Retrieves the shape for Toggle item borders based on its [TogglePosition]. */
    @Stable
    public fun borderShape(position: TogglePosition): RoundedCornerShape = when (position) {
        TogglePosition.Start -> startBorderShape
        // Mid items are square on every corner, both focused and unfocused.
        TogglePosition.Mid -> RoundedCornerShape(0.dp)
        TogglePosition.End -> endBorderShape
    }

    /** Retrieves the shape for focused Toggle item borders based on its [TogglePosition]. */
    @Stable
    public fun focusedBorderShape(position: TogglePosition): RoundedCornerShape = when (position) {
        TogglePosition.Start -> focusedStartBorderShape
        TogglePosition.Mid -> RoundedCornerShape(0.dp)
        TogglePosition.End -> focusedEndBorderShape
    }

    /** Retrieves the style configuration for the Toggle composable. */
    @Composable
    public fun style(): ToggleStyle =
        ToggleStyle(
            textStyle = SkapaTheme.typesets.body.bodyS.copy(fontWeight = FontWeight.W700),
            contentColor = SkapaTheme.colors.textAndIcon1,
            backgroundColor = SkapaTheme.colors.transparent,
            borderSelectedColor = SkapaTheme.colors.interactiveSubtleBorderSelected,
            borderUnselectedColor = SkapaTheme.colors.neutral3,
            borderDisabledColor = SkapaTheme.colors.interactiveDisabled1,
            disabledContentColor = SkapaTheme.colors.interactiveDisabled1,
        )

    /** Drawing order of a toggle item: focused above selected, selected above the rest. */
    fun zIndex(isSelected: Boolean, isFocused: Boolean): Float {
        // Focus is checked first, so an item that is both focused and selected gets 2f.
        return when {
            isFocused -> 2f
            isSelected -> 1f
            else -> 0f
        }
    }
}
