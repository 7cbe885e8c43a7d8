package net.selravik.skapa.ui.components

import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import net.selravik.skapa.foundation.EasingCurves
import net.selravik.skapa.foundation.SkapaThickness
import net.selravik.skapa.foundation.SkapaTheme

/**
 * Utility object containing visual properties and styling logic for Dropdown components.
 * 
 * Provides the visibility animation, border styling and text colors for the
 * dropdown's focused, hovered and enabled states.
 */
internal object DropdownProps {

    /**
     * Animation specification for dropdown visibility transitions.
     * 
     * Uses tween animation with easeEasy easing.
     */
    val visibilityAnimation: FiniteAnimationSpec<Float> =
        tween(
            durationMillis = 300,
            easing = EasingCurves.easeEasy
        )

    /**
     * Determines border stroke width and color based on dropdown state.
     * 
     * Border width is thicker when focused or hovered to provide clear
     * visual feedback. Color is taken from the input field indicator color.
     * 
     * @param isFocused Whether the dropdown is currently focused
     * @param isHovered Whether the dropdown is currently hovered
     * @param enabled Whether the dropdown is enabled for interaction
     * @param state Current field state
     * @return Pair of border width and border color
     */
    @Composable
    fun borderStyle(
        isFocused: Boolean,
        isHovered: Boolean,
        enabled: Boolean,
        state: BaseField.State
    ): Pair<Dp, Color> {
        // Hover and focus each give the thick border. Enabled and state do not affect the width.
        val width = if (isFocused || isHovered) {
            SkapaThickness.thicknessThick
        } else {
            SkapaThickness.thicknessThin
        }
        // Hover and focus are merged into one active flag, so the indicator color cannot tell them
        // apart.
        val colorState = indicatorColor(enabled, isHovered || isFocused, state)
        return width to colorState.currentColor()
    }

    /**
     * Extension function to extract the current color value from a color state.
     * 
     * @return The current color
     */
    private fun State<Color>.currentColor(): Color {
        return value
    }

    /**
     * Determines appropriate text color based on dropdown state and focus.
     * 
     * @param enabled Whether the dropdown is enabled
     * @param isActive Whether the dropdown is focused
     * @return The appropriate text color
     */
    @Composable
    fun getTextColor(
        enabled: Boolean,
        isActive: Boolean
    ): Color {
        val colors = SkapaTheme.colors
        // Branch order matters: a disabled dropdown gets the disabled color even while focused.
        return when {
            !enabled -> colors.interactiveDisabled1
            isActive -> colors.textAndIcon1
            else -> colors.textAndIcon3
        }
    }
}
