/*
 * A tappable, non-editable form field: a label sits above a bordered box that shows the value and
 * a trailing icon, with optional helper text below. The border's width and colour follow the focus
 * reported by the shared interaction source and the BaseField state. indicatorColor picks the
 * border colour and animates it while the field is enabled. toHelperState turns the field state
 * into the helper text's state, so the border and the helper text agree.
 */
package com.selravik.tortalio.ksa.view.skapa.view

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.icons.SkapaIcons
import net.selravik.skapa.ui.components.BaseField
import net.selravik.skapa.ui.components.HelperText
import net.selravik.skapa.ui.components.HelperTextState

/**
 * Taps on the box and on the icon both call onClick, so the caller owns whatever the tap opens. A
 * caller that passes its own interactionSource can watch the same focus and press events that
 * drive the border.
 */
@Composable
fun CustomClickableInputField(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int = SkapaIcons.ChevronDownSmall.drawableId,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    state: BaseField.State = BaseField.State.DEFAULT,
    helperText: String? = null,
    onClick: () -> Unit,
) {
    // The focusRequester is attached to the box below. Nothing in this function calls requestFocus
    // on it.
    val focusRequester = FocusRequester()
    var isFocused by remember { mutableStateOf(false) }
    // Focus reported by the interaction source drives the border
    val isFieldFocused by interactionSource.collectIsFocusedAsState()

    // A focused field gets a 2dp border, otherwise 1dp.
    val borderWidth = if (isFieldFocused) 2.dp else 1.dp

    // This returns a State, and the border reads its value, so an animated colour redraws the
    // border on each frame.
    val indicatorColor = indicatorColor(
        enabled = enabled,
        focused = isFieldFocused,
        state = state
    )
    // IntrinsicSize.Max sizes the column to the widest child's max intrinsic width, and
    // IntrinsicSize.Min caps the height at the children's min intrinsic height.
    Column(
        modifier = modifier
            .width(IntrinsicSize.Max)
            .height(IntrinsicSize.Min)
    ) {
        Text(
            text = label,
            style = SkapaTheme.typesets.body.bodyM,
            color = if (enabled) SkapaTheme.colors.textAndIcon1
            else SkapaTheme.colors.interactiveDisabled1
        )

        Spacer(modifier = Modifier.height(2.dp))
        // focusable and clickable share the interactionSource, so focus gained through either one
        // reaches isFieldFocused and changes the border.
        Box(
            Modifier
                .height(Spacing.space300) // sets a consistent height
                .padding(bottom = 2.dp)
                .focusRequester(focusRequester)
                .focusable(enabled, interactionSource)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null, // no ripple
                    enabled = enabled,
                    onClick = onClick
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .border(
                        width = borderWidth,
                        color = indicatorColor.value,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(top = Spacing.space75, bottom = Spacing.space75)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This inset matches the spacer after the icon, so the content is padded evenly on
                // both sides.
                Spacer(modifier = Modifier.width(Spacing.space50))

                // The result depends only on enabled: interactiveDisabled1 when disabled,
                // otherwise textAndIcon3.
                val textColor = getTextColor(enabled, isFocused)


                // weight(1f) gives the value all the width the icon leaves. A long value is cut
                // with an ellipsis on one line and never pushes the icon out.
                Text(
                    text = value,
                    style = SkapaTheme.typesets.body.bodyL.copy(
                        color = textColor
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.height(Spacing.space150))
                val icon = painterResource(id = iconId)

                // The icon tint follows the same enabled rule as the label colour.
                val iconTint = if (enabled) {
                    SkapaTheme.colors.textAndIcon1
                } else {
                    SkapaTheme.colors.interactiveDisabled1
                }
                // The icon has its own click handler that calls the same onClick and reports the
                // Button role for accessibility. It is not gated on enabled.
                Icon(
                    painter = icon,
                    contentDescription = null,
                    tint = iconTint,
                    modifier = Modifier
                        .size(24.dp)
                        .semantics { role = Role.Button }
                        .clickable(onClick = onClick)
                )
                Spacer(modifier = Modifier.width(Spacing.space50))
            }

        }

        Spacer(modifier = Modifier.padding(bottom = Spacing.space25))
        // isNullOrEmpty smart-casts helperText to String, so the row appears only for non-empty
        // text.
        if (!helperText.isNullOrEmpty()) {
            Row {
                HelperText(
                    label = helperText,
                    state = state.toHelperState(),
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }

}

@Composable
private fun getTextColor(enabled: Boolean, focused: Boolean): Color {
    SkapaTheme.colors
    val textColor = when {
        !enabled -> SkapaTheme.colors.interactiveDisabled1
        else -> SkapaTheme.colors.textAndIcon3
    }
    return textColor
}

/**
 * Error and success colours win over focus. An enabled DEFAULT field gives semanticInformative
 * when focused and neutral5 otherwise. ERROR gives semanticNegative whether focused or not. A
 * disabled SUCCESS field gives semanticPositive at ContentAlpha.disabled alpha.
 */
@Composable
fun indicatorColor(enabled: Boolean, focused: Boolean, state: BaseField.State): State<Color> {

    val colors = SkapaTheme.colors

    val base = when (state) {
        BaseField.State.SUCCESS -> colors.semanticPositive
        BaseField.State.ERROR -> colors.semanticNegative
        else -> SkapaTheme.colors.neutral5
    }

    val focusedColor = when (state) {
        BaseField.State.SUCCESS -> colors.semanticPositive
        BaseField.State.ERROR -> colors.semanticNegative
        else -> SkapaTheme.colors.semanticInformative
    }

    val targetColor = when {
        !enabled -> base.copy(alpha = ContentAlpha.disabled)
        else -> when (state) {
            BaseField.State.ERROR -> colors.semanticNegative
            BaseField.State.SUCCESS -> colors.semanticPositive
            else -> if (focused) focusedColor else base
        }
    }

    // Enabled fields fade to the new colour over 150 ms. Disabled fields switch at once, wrapped
    // in a State so callers read both cases the same way.
    return if (enabled) {
        animateColorAsState(
            targetValue = targetColor,
            animationSpec = tween(durationMillis = 150)
        )
    } else {
        rememberUpdatedState(targetColor)
    }

}

/**
 * This when is used as an expression with no else branch, so it compiles only while these three
 * cases cover every BaseField.State.
 */
fun BaseField.State.toHelperState(): HelperTextState = when (this) {
    BaseField.State.DEFAULT -> HelperTextState.Regular
    BaseField.State.ERROR -> HelperTextState.Error
    BaseField.State.SUCCESS -> HelperTextState.Success
}
