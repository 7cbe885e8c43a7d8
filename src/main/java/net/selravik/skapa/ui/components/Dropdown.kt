/*
 * Draws a dropdown field: a label above a bordered, clickable box with an optional leading icon, a
 * one-line hint and an arrow that turns when expanded, plus optional helper text below. The caller
 * owns the open or closed state: it passes `expanded` in and reacts to `onClick`, which both call
 * sites here invoke with `true`. One interaction source feeds focus into the border styling.
 * `dropdownAccessibilityModifier` replaces the semantics of the whole column with a single node. A
 * preview shows the error state.
 */
package net.selravik.skapa.ui.components

import com.selravik.ksa.tortalio.R
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import sizes.SkapaSizes.iconSize
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.components.DropdownProps
import net.selravik.skapa.foundation.Spacing

/**
 * The default `interactionSource` is remembered per call site. A caller can pass its own to
 * observe the same focus events that restyle the border.
 */
@Composable
fun Dropdown(
    hint: String,
    label: String,
    onClick: (Boolean) -> Unit,
    expanded: Boolean,
    onClickContentDescription: String?,
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int? = null,
    helperText: String? = null,
    enabled: Boolean = true,
    selected: Boolean = false,
    active: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    state: BaseField.State = BaseField.State.DEFAULT,
) {
    // Focus is read from the source that the inner Box's `focusable` and `clickable` share, so it
    // follows the box, not the label.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Border width and colour are recomputed on each recomposition from focus, `active`, `enabled`
    // and `state`.
    val (borderSize, borderColor) = DropdownProps.borderStyle(isFocused, active, enabled, state)
    // The arrow turns the other way in right-to-left layouts
    val layoutDirection = LocalLayoutDirection.current
    // The sign flips the turn. Expanded gives a target of 180f in left-to-right layouts and -180f
    // in right-to-left ones. Collapsed is 0f in both.
    val mirroringRotation = when (layoutDirection) {
        LayoutDirection.Rtl -> -1
        else -> 1
    }
    // The animated value is read by `rotate` on the arrow icon, so a change to `expanded` plays as
    // a turn rather than a jump.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) mirroringRotation * 180f else 0f,
        animationSpec = DropdownProps.visibilityAnimation,
    )
    // `IntrinsicSize.Max` sizes the column to its widest child, so the label, box and helper text
    // line up. The accessibility modifier sits on the column so screen readers get one node for
    // all of it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .width(IntrinsicSize.Max)
            .height(IntrinsicSize.Min)
            .dropdownAccessibilityModifier(
                enabled = enabled,
                onClickContentDescription = onClickContentDescription,
                onClick = { onClick(true) },
                state = state,
                label = label,
                hint = hint,
                helperText = helperText
            ),
    ) {
        // The label turns to the disabled colour when `enabled` is false.
        Text(
            text = label,
            color = when {
                enabled -> SkapaTheme.colors.textAndIcon2
                else -> SkapaTheme.colors.interactiveDisabled1
            },
            style = SkapaTheme.typesets.body.bodyM,
            modifier = Modifier.padding(bottom = 2.dp),
        )
        // The box has a fixed height. It has no ripple because `indication` is null, so focus
        // shows only through the border change.
        Box(
            modifier = Modifier
                .height(Spacing.space300)
                .focusable(enabled, interactionSource = interactionSource)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = { onClick(true) }
                )
        ) {
            // Padding comes after `border` and `background`, so both cover the full row and only
            // the content is inset.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .border(
                        width = borderSize,
                        color = borderColor,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .background(SkapaTheme.colors.neutral1)
                    .padding(
                        vertical = Spacing.space75,
                        horizontal = Spacing.space50,
                    )
                    .fillMaxWidth()
            ) {
                // The icon and its spacer are added only when `iconId` is non-null. The icon has
                // no description of its own, since the column's merged semantics supply the spoken
                // text.
                iconId?.let {
                    Icon(
                        painter = painterResource(iconId),
                        contentDescription = null,
                        tint = when {
                            enabled -> SkapaTheme.colors.textAndIcon1
                            else -> SkapaTheme.colors.interactiveDisabled1
                        },
                        modifier = Modifier
                            .size(iconSize)
                            .semantics { role = Role.Image }
                    )
                    Spacer(modifier = Modifier.width(Spacing.space25))
                }
                // `weight(1f)` gives the hint all leftover width, which keeps the arrow pinned to
                // the end. A long hint is cut to one line with an ellipsis.
                Text(
                    text = hint,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = SkapaTheme.typesets.body.bodyL.copy(
                        color = DropdownProps.getTextColor(enabled, selected)
                    ),
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.width(Spacing.space100))
                // `rotate` is last in the chain, so it turns the drawn icon about its centre.
                Icon(
                    painter = painterResource(R.drawable.dropdownArrow),
                    contentDescription = null,
                    tint = when {
                        enabled -> SkapaTheme.colors.textAndIcon1
                        else -> SkapaTheme.colors.interactiveDisabled1
                    },
                    modifier = Modifier
                        .size(iconSize)
                        .semantics { role = Role.Image }
                        .rotate(arrowRotation)
                )
            }
        }
        // Helper text and its spacer are drawn only while enabled.
        if (enabled) {
            Spacer(modifier = Modifier.height(Spacing.space25))
            helperText?.let {
                // The field state is mapped with `toHelperState` so the helper styling follows the
                // field's state.
                HelperText(
                    label = it,

                    state = state.toHelperState(),
                )
            }
        }
    }
}

/**
 * The preview ignores the Boolean passed to `onClick` and shows a Toast instead.
 */
@SkapaTwoThemePreviews
@Composable
fun DropdownPreview() {
    val context = LocalContext.current
    Dropdown(
        hint = "Choose an option",
        label = "Select",
        onClick = { Toast.makeText(context, "Trigger select options", Toast.LENGTH_SHORT).show() },
        expanded = false,
        onClickContentDescription = "Choose an option",
        iconId = R.drawable.sampleIcon,
        helperText = "Helper text",
        state = BaseField.State.ERROR,
    )
}

/**
 * `clearAndSetSemantics` drops every descendant's semantics and exposes only what is set here.
 */
fun Modifier.dropdownAccessibilityModifier(
    enabled: Boolean,
    onClickContentDescription: String?,
    onClick: () -> Unit,
    state: BaseField.State,
    label: String,
    hint: String,
    helperText: String?,
) = clearAndSetSemantics {
    if (!enabled) {
        disabled()
    }
    // The click action is labelled with `onClickContentDescription`. Returning `true` reports the
    // action as handled.
    onClick(onClickContentDescription) {
        onClick()
        true
    }
    // Example: label "Select", hint "Choose an option", helper "Helper text". In error, the
    // description is "Select, Choose an option." and "Helper text" becomes the error. Otherwise
    // the description is "Select, Choose an option. Helper text". With no helper, `trimEnd`
    // removes the trailing space, leaving "Select, Choose an option.".
    if (isError(state)) {
        contentDescription = "$label, $hint."
        helperText?.also { error(it) }
    } else {
        contentDescription = "$label, $hint. ${helperText ?: ""}".trimEnd()
    }
}
