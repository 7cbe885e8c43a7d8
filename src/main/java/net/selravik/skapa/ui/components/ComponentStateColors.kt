/*
 * Holds a component's colors and borders, and picks the one that applies to its enabled, pressed
 * and focused state. Each composable resolver checks disabled first, then pressed, then focused
 * (for the background only), and otherwise returns the base value. The chosen value is wrapped in
 * rememberUpdatedState, so the returned State carries the latest value across recompositions.
 * equals and hashCode cover all eleven constructor properties, so instances built from the same
 * values compare equal.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import net.selravik.skapa.ui.util.FocusBorderType

/**
 * Pressed and focused colors default to the base colors, so leaving them out means no visual
 * change on press or focus. The three border strokes instead default to a zero-width transparent
 * stroke, so a pressed component shows no border unless pressedBorderStroke is given.
 * focusedBorderType is not used by the resolvers here.
 */
public class ComponentStateColors(
    public val backgroundColor: Color,
    private val contentColor: Color,
    private val disabledBackgroundColor: Color,
    private val disabledContentColor: Color,
    public val borderStroke: BorderStroke = BorderStroke(0.dp, Color.Transparent),
    private val disabledBorderStroke: BorderStroke = BorderStroke(0.dp, Color.Transparent),
    private val pressedBorderStroke: BorderStroke = BorderStroke(0.dp, Color.Transparent),
    private val pressedBackgroundColor: Color = backgroundColor,
    private val pressedContentColor: Color = contentColor,
    private val focusedBackgroundColor: Color = backgroundColor,
    public val focusedBorderType: FocusBorderType = FocusBorderType.Default
) {
    /**
     * Disabled outranks pressed, which outranks focused. With enabled=true, pressed=true and
     * focused=true the result is pressedBackgroundColor, while enabled=false gives
     * disabledBackgroundColor whatever the other flags are.
     */
    @Composable
    public fun backgroundColor(enabled: Boolean, pressed: Boolean, focused: Boolean): State<Color> =
        rememberUpdatedState(
            if (!enabled) disabledBackgroundColor
            else if (pressed) pressedBackgroundColor
            else if (focused) focusedBackgroundColor
            else backgroundColor
        )

    /**
     * Takes no focus flag, so focus never changes the border chosen here.
     */
    @Composable
    public fun borderStroke(enabled: Boolean, pressed: Boolean): State<BorderStroke> =
        rememberUpdatedState(
            if (!enabled) disabledBorderStroke
            else if (pressed) pressedBorderStroke
            else borderStroke
        )

    /**
     * Like the border, the content color ignores focus.
     */
    @Composable
    public fun contentColor(enabled: Boolean, pressed: Boolean): State<Color> =
        rememberUpdatedState(
            if (!enabled) disabledContentColor
            else if (pressed) pressedContentColor
            else contentColor
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComponentStateColors) return false
        if (backgroundColor != other.backgroundColor) return false
        if (contentColor != other.contentColor) return false
        if (disabledBackgroundColor != other.disabledBackgroundColor) return false
        if (disabledContentColor != other.disabledContentColor) return false
        if (borderStroke != other.borderStroke) return false
        if (disabledBorderStroke != other.disabledBorderStroke) return false
        if (pressedBorderStroke != other.pressedBorderStroke) return false
        if (pressedBackgroundColor != other.pressedBackgroundColor) return false
        if (pressedContentColor != other.pressedContentColor) return false
        if (focusedBackgroundColor != other.focusedBackgroundColor) return false
        if (focusedBorderType != other.focusedBorderType) return false
        return true
    }

    /**
     * Folds the same eleven properties as equals with the usual 31 multiplier, which keeps equal
     * instances at equal hashes. A new property must be added to both methods.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + disabledBackgroundColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        result = 31 * result + borderStroke.hashCode()
        result = 31 * result + disabledBorderStroke.hashCode()
        result = 31 * result + pressedBorderStroke.hashCode()
        result = 31 * result + pressedBackgroundColor.hashCode()
        result = 31 * result + pressedContentColor.hashCode()
        result = 31 * result + focusedBackgroundColor.hashCode()
        result = 31 * result + focusedBorderType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ComponentStateColors(backgroundColor=$backgroundColor, contentColor=$contentColor, disabledBackgroundColor=$disabledBackgroundColor, disabledContentColor=$disabledContentColor, borderStroke=$borderStroke, disabledBorderStroke=$disabledBorderStroke, pressedBorderStroke=$pressedBorderStroke, pressedBackgroundColor=$pressedBackgroundColor, pressedContentColor=$pressedContentColor, focusedBackgroundColor=$focusedBackgroundColor, focusedBorderType=$focusedBorderType)"
    }
}
