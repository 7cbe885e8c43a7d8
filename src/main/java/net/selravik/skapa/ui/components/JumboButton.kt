/*
 * Renders a full-width Compose button whose colors and shape come from a style picked by the
 * footer flag, and whose look follows its enabled, pressed, focused and loading state. JumboButton
 * collects focus from the interaction source it shares with clickable, and keeps a pressed flag
 * that it hands to the resize modifier and reads for colors. While loading, it draws the loading
 * animation and hides the label row through VerticalTransition, and JumboButtonText fades that row
 * out. The trailing icon sits on a pill whose color is the text color that JumboButton provides.
 */
package net.selravik.skapa.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import sizes.SkapaSizes.iconSize
import net.selravik.skapa.foundation.FontSizes
import net.selravik.skapa.foundation.SkapaShapes
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.motion.PressMotionSpecs
import net.selravik.skapa.ui.motion.VerticalTransition
import net.selravik.skapa.ui.util.enableResizeEffect
import net.selravik.skapa.ui.util.focusableWithBorder

/**
 * Full-width button showing [label] with a trailing icon. While [loading], [label] is used as
 * the content description because the visible text is hidden.
 */
@Composable
fun JumboButton(
    /** Visible button label, also used as the content description while loading. */
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isFooter: Boolean = false,
    /** Shows the loading animation and hides the label. */
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // The same interaction source goes to clickable and enableResizeEffect, so focus gained
    // through any of them changes the background color and the border.
    val isFocused = interactionSource.collectIsFocusedAsState()
    // This function never sets this state; it is passed as a state object to enableResizeEffect,
    // and the color lookups read its value.
    val isPressed = remember { mutableStateOf(false) }

    val componentStyle = JumboButtonProps.componentStyle(isFooter)

    val backgroundColor = componentStyle.colors.backgroundColor(
        enabled = enabled,
        pressed = isPressed.value,
        focused = isFocused.value
    )
    val textColor = componentStyle.colors.contentColor(
        enabled = enabled,
        pressed = isPressed.value
    )
    // Only the enabled flag picks the tint; press, focus and loading leave it unchanged.
    val iconTint = when {
        enabled -> SkapaTheme.colors.staticBlack
        else -> SkapaTheme.colors.interactiveDisabled1
    }
    // When loading, progressSemantics with no arguments marks the whole button as indeterminate
    // progress. It sits before the caller's modifier in the chain.
    val buttonModifier = if (loading) Modifier.progressSemantics() else Modifier
    // Footer buttons pass a resize factor of 1.0 and other buttons 0.98.
    val resizeFactor = if (isFooter) 1.0f else 0.98f
    // Loading blocks clicks but not focus styling. focusableWithBorder gets enabled, not this
    // value, so a loading button can still show its focus border.
    val isClickable = enabled && !loading

    // The color set here is inherited by the label Text, and JumboButtonIcon reads it back through
    // LocalTextStyle as its pill color.
    ProvideTextStyle(value = SkapaTheme.typography.button.copy(color = textColor.value)) {
        // The background comes before the padding, so the color fills the full height and width.
        // indication is null, so clickable draws no ripple; press feedback comes from the colors
        // and the resize effect.
        Box(
            modifier = buttonModifier
                .then(modifier)
                .enableResizeEffect(
                    isPressed = isPressed,
                    enabled = isClickable,
                    interactionSource = interactionSource,
                    resizeFactor = resizeFactor,
                    onClick = onClick
                )
                .background(backgroundColor.value, shape = componentStyle.shape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = isClickable,
                    role = Role.Button,
                    onClick = onClick
                )
                .focusableWithBorder(
                    isFocused = isFocused,
                    enabled = enabled,
                    cornerSize = componentStyle.focusedCornerSize,
                )
                .requiredHeight(JumboButtonProps.buttonHeight)
                .fillMaxWidth()
                .padding(horizontal = JumboButtonProps.buttonPadding)
                // "" when idle: TalkBack announces the visible child Text directly.
                // label when loading: the visible label is hidden.
                .semantics { this.contentDescription = if (loading) label else "" },
            contentAlignment = Alignment.Center
        ) {
            // The animation and the label row share the centered Box, so while loading they
            // overlap in the same space.
            if (loading) {
                ButtonLoading(loadingAnimationType = componentStyle.loadingAnimationType)
            }
            // The transition offset equals the icon size, so the row moves by that distance when
            // it is hidden or shown.
            VerticalTransition(visible = !loading, transitionOffset = iconSize) {
                JumboButtonText(
                    label = label,
                    isVisible = !loading,
                    iconTint = iconTint
                )
            }
        }
    }
}

@Preview
@Composable
fun JumboButtonPreview() {
    SkapaTheme {
        JumboButton(
            label = "Click Here",
            onClick = {}
        )
    }
}

@Composable
private fun JumboButtonText(
    label: String,
    isVisible: Boolean,
    iconTint: Color
) {
    // The alpha goes from 1 to 0 when loading starts and back when it ends, using the press
    // animation spec.
    val alpha by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = PressMotionSpecs.pressAnimationSpec
    )
    Row(
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text only the width the icon box leaves free. A long label wraps to
        // two lines and then ends in an ellipsis, so it never pushes the icon out.
        Text(
            modifier = Modifier.weight(1f),
            text = label,
            fontSize = FontSizes.fontSize100,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // Passing the text color as the pill color keeps the pill in step with the label, for
        // example turning the disabled color when the text does.
        JumboButtonIcon(
            iconTint = iconTint,
            backgroundColor = LocalTextStyle.current.color
        )
    }
}

@Composable
private fun JumboButtonIcon(
    backgroundColor: Color,
    iconTint: Color,
) {
    // A horizontal scale of -1 mirrors the arrow icon in right-to-left layouts; vertical scale
    // stays 1.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // The icon is mirrored for right-to-left layouts.
    val iconModifier = if (isRtl) Modifier.scale(-1f, 1f) else Modifier
    // The start padding comes before requiredSize, so the gap lies outside the pill and the
    // background covers only the icon box size.
    Box(
        modifier = Modifier
            .padding(start = Spacing.space100)
            .requiredSize(JumboButtonProps.iconBoxSize)
            .background(
                color = backgroundColor,
                shape = SkapaShapes.radiusCap
            )
    ) {
        // The icon adds no content description; the button's own semantics and text already carry
        // the label.
        Icon(
            modifier = iconModifier
                .requiredSize(JumboButtonProps.iconSize)
                .align(Alignment.Center),
            painter = painterResource(
                JumboButtonProps.icon
            ),
            tint = iconTint,
            contentDescription = null
        )
    }
}
