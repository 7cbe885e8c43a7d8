/*
 * Draws a toast bar with a message, an optional action button and a dismiss icon button, and
 * places them with a custom measure policy. Toast emits the three children, each tagged with a
 * ToastContent layout id. measurePolicy finds them by those ids and measures them in a fixed
 * order: dismiss first, then action, then message. The width left after each step decides whether
 * the action sits inline or wraps below the message, and that choice drives both the height and
 * the offsets. The first three composables render sample toasts whose dismiss callback dismisses
 * the current snackbar of a remembered SnackbarHostState.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.selravik.ksa.tortalio.R
import kotlin.Triple
import kotlin.math.max
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.util.FocusBorderType
import net.selravik.skapa.ui.util.focusableWithBorder
import net.selravik.skapa.ui.util.minimumTouchTargetSize

/**
 * Sample toast with no action; the safe call on currentSnackbarData makes the dismiss click do
 * nothing while the state shows no snackbar.
 */
@Composable
fun InlineNoAction() {
    val state = remember {
        SnackbarHostState()
    }
    SkapaTheme {
        Toast(
            "Hello and welcome to Skapa!",
            dismissParams = DismissParams(
                true, {
                    state.currentSnackbarData?.dismiss()
                }
            )
        )
    }
}

/**
 * Sample toast with a short action label, which stays inline as long as it is no wider than a
 * third of the width left beside the dismiss button.
 */
@Composable
fun InlineWithAction() {
    val state = remember {
        SnackbarHostState()
    }
    SkapaTheme {
        Toast(
            "Hello and welcome to Skapa!",
            actionLabel = "Action",
            actionOnClick = {},
            dismissParams = DismissParams(
                true, {
                    state.currentSnackbarData?.dismiss()
                }
            )
        )
    }
}

/**
 * Two sample toasts with increasingly long labels to exercise the wrapping rule, kept apart by a
 * 50dp spacer.
 */
@Composable
fun Wrapped() {
    val state = remember {
        SnackbarHostState()
    }
    SkapaTheme {
        Column {
            Toast(
                "Hello and welcome to Skapa!",
                actionLabel = "A longer action",
                actionOnClick = {},
                dismissParams = DismissParams(
                    true, {
                        state.currentSnackbarData?.dismiss()
                    }
                )
            )
            Spacer(modifier = Modifier.height(50.dp))
            Toast(
                "Hello and welcome to Skapa! This is a longer message.",
                actionLabel = "A even longer action that is very long",
                actionOnClick = {},
                dismissParams = DismissParams(
                    true,
                    {
                        state.currentSnackbarData?.dismiss()
                    }
                )
            )
        }
    }
}

/**
 * Text-only action: indication is null, so pressing gives no ripple and instead underlines the
 * label. The focus border is drawn on the Text from the shared interaction source's focus state,
 * while the Box takes the clicks and keeps at least the action height and minimum touch target.
 */
@Composable
private fun ToastActionButton(
    modifier: Modifier = Modifier,
    label: String,
    onClick: (() -> Unit)?
) {
    val style = ToastProps.style()

    val interactionSource = remember {
        MutableInteractionSource()
    }
    val isFocused = interactionSource.collectIsFocusedAsState()
    // Both states are collected from the same source the clickable reports to, so press and focus
    // changes recompose this button.
    val textDecoration = if (interactionSource.collectIsPressedAsState().value) {
        TextDecoration.Underline
    } else {
        TextDecoration.None
    }

    Box(
        modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    onClick?.invoke()
                },
                role = Role.Button
            )
            .defaultMinSize(minHeight = ToastProps.actionSize)
            .minimumTouchTargetSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            modifier = Modifier.focusableWithBorder(
                isFocused,
                enabled = true,
                shape = RoundedCornerShape(0.dp),
                borderType = FocusBorderType.StaticInverse,
            ),
            style = style.buttonTextStyle,
            textDecoration = textDecoration
        )
    }
}

/**
 * Message and Dismiss are always emitted, because measurePolicy looks them up with first, which
 * throws if an id is missing; Action is emitted only when actionLabel is non-null and is looked up
 * with find. Background and padding wrap the Layout, so the policy receives constraints already
 * reduced by the padding.
 */
@Composable
fun Toast(
    message: String,
    modifier: Modifier = Modifier,
    dismissParams: DismissParams,
    actionLabel: String? = null,
    actionOnClick: (() -> Unit)? = null
) {
    val style = ToastProps.style()
    Layout(
        {
            Text(
                message,
                Modifier.layoutId(ToastContent.Message),
                color = style.contentColor,
                style = style.contentTextStyle
            )
            if (actionLabel != null) {
                val actionModifier = Modifier.layoutId(ToastContent.Action)
                // The nullable actionOnClick is wrapped, so the button always gets a non-null
                // handler.
                ToastActionButton(actionModifier, actionLabel, { actionOnClick?.invoke() })
            }
            IconButton(
                R.drawable.close,
                contentDescription = dismissParams.dismissButtonContentDescription.orEmpty(),

                modifier = Modifier.layoutId(ToastContent.Dismiss),
                variant = IconButtonVariant.TertiaryInverse,
                size = IconButtonSize.Small,
                onClick = {
                    dismissParams.onDismissClicked.invoke()
                }
            )
        },
        modifier
            .background(
                color = style.backgroundColor,
                shape = style.cornerRadius
            )
            .fillMaxWidth()
            .padding(style.paddingValues),
        measurePolicy()
    )
}

/**
 * Measures and places the toast's children; the spacing tokens are converted to pixels with the
 * current density.
 */
private fun measurePolicy() = MeasurePolicy { measurables, constraints ->
    val space100 = Spacing.space100.roundToPx()
    val space75 = Spacing.space75.roundToPx()
    val space50 = Spacing.space50.roundToPx()
    val space25 = Spacing.space25.roundToPx()

    // Measure Dismiss
    val dismissPlaceable =
        measurables.first {
            it.layoutId == ToastContent.Dismiss
        }.measure(Constraints())
    val dismissWidth = dismissPlaceable.measuredWidth
    val dismissHeight = dismissPlaceable.measuredHeight

    // Width left for action and message after reserving the dismiss button and a space100 gap,
    // e.g. maxWidth 360, dismiss 32, gap 16 gives 312.
    val dismissConstraints = constraints.copy(
        minWidth = 0,
        maxWidth = constraints.maxWidth - (dismissWidth + space100)
    )

    // Measure Action
    val actionPlaceable =
        measurables.find {
            it.layoutId == ToastContent.Action
        }?.measure(dismissConstraints)

    val actionWidth = actionPlaceable?.width ?: 0
    val actionHeight = actionPlaceable?.height ?: 0
    // Wrapping is decided from the action's measured width before the message is measured, so the
    // message width depends on that choice.
    val isWrappedContent = isWrapped(actionPlaceable, dismissConstraints)
    val messageConstraints = messageConstraints(isWrappedContent, dismissConstraints, actionWidth, space75)

    // Measure Message
    val messagePlaceable =
        measurables.first {
            it.layoutId == ToastContent.Message
        }.measure(messageConstraints)
    val messageHeight = messagePlaceable.measuredHeight

    // Toast Height
    val height = calculateHeight(
        isWrappedContent,
        messagePlaceable,
        actionHeight,
        space25,
        space50,
        dismissPlaceable,
        constraints
    )

    // The result always equals constraints.maxWidth, so the toast takes the full available width.
    val width = constraints.maxWidth.coerceAtMost(constraints.maxWidth)

    layout(width, height) {
        val offsets = calculateOffsets(
            isWrappedContent,
            space25,
            space50,
            messageHeight,
            dismissHeight,
            height,
            actionPlaceable?.height ?: 0
        )
        // The Triple is unpacked in message, action, dismiss order, the same order
        // calculateOffsets builds it in.
        val (messageYOffset, actionYOffset, dismissYOffset) = offsets

        messagePlaceable.placeRelative(
            0,
            messageYOffset
        )
        if (isWrappedContent) {
            // Wrapped: the action starts at the left edge, under the message.
            actionPlaceable?.placeRelative(0, actionYOffset)
        } else {
            // Inline: the action is right-aligned so that it ends space75 before the dismiss
            // button.
            actionPlaceable?.placeRelative(
                width - (dismissPlaceable.width + actionPlaceable.measuredWidth + space75),
                actionYOffset
            )
        }
        // Dismiss always sits flush with the right edge.
        dismissPlaceable.placeRelative(
            width - dismissPlaceable.width,
            dismissYOffset
        )
    }
}

// When not wrapped, the message only gets the width left beside the action.
private fun messageConstraints(
    isWrapped: Boolean,
    contentConstraints: Constraints,
    actionWidth: Int,
    actionPadding: Int
): Constraints = if (isWrapped) {
    contentConstraints
} else {
    // E.g. 312 available, action 80 and a gap of 12 leave the message 220.
    contentConstraints.copy(
        maxWidth = contentConstraints.maxWidth - (actionWidth + actionPadding)
    )
}

// The action moves below the message once it takes more than a third of the width.
private fun isWrapped(actionPlaceable: Placeable?, contentConstraints: Constraints): Boolean {
    // With no action the width is 0, so the toast is never wrapped.
    val actionWidth = actionPlaceable?.width ?: 0
    // Integer division, e.g. 312 / 3 = 104, so an action 120 wide wraps and one 104 wide stays
    // inline.
    val maxActionWidth = contentConstraints.maxWidth / 3
    return actionWidth > maxActionWidth
}

/**
 * Wrapped height stacks message, action and the top padding, but is never lower than the dismiss
 * button. Inline height is the tallest of message, action and dismiss plus the bottom padding,
 * e.g. 20, 40, 32 with padding 8 gives 48. The result is raised to minHeight if needed.
 */
private fun calculateHeight(
    isWrapped: Boolean,
    messagePlaceable: Placeable,
    actionHeight: Int,
    wrappedTopPadding: Int,
    inlineBottomPadding: Int,
    dismissPlaceable: Placeable,
    constraints: Constraints
): Int {
    val layoutHeight = if (isWrapped) {
        max(
            messagePlaceable.measuredHeight + actionHeight + wrappedTopPadding,
            dismissPlaceable.measuredHeight
        )
    } else {
        max(
            messagePlaceable.measuredHeight + inlineBottomPadding,
            max(
                actionHeight + inlineBottomPadding,
                dismissPlaceable.measuredHeight + inlineBottomPadding
            )
        )
    }

    return layoutHeight.coerceAtLeast(constraints.minHeight)
}

private fun calculateOffsets(
    isWrapped: Boolean,
    wrappedTopPadding: Int,
    inlineBottomPadding: Int,
    messageHeight: Int,
    dismissButtonHeight: Int,
    height: Int,
    actionPlaceableHeight: Int,
    // By default the dismiss button is centred in the height above the bottom padding.
    dismissYAxisHeight: Int = ((height - inlineBottomPadding) / 2) - (dismissButtonHeight / 2)
): Triple<Int, Int, Int> {
    // Wrapped: the message sits below the top padding and the action directly under the message,
    // while dismiss keeps the default centring.
    return if (isWrapped) {
        Triple(wrappedTopPadding, messageHeight + wrappedTopPadding, dismissYAxisHeight)
    } else {
        // Each inline child is centred in the height above the bottom padding, e.g. height 48,
        // padding 8 and message 20 give 20 - 10 = 10.
        val messageTopPadding = ((height - inlineBottomPadding) / 2) - (messageHeight / 2)
        val actionTopPadding =
            ((height - inlineBottomPadding) / 2) - (actionPlaceableHeight / 2)
        val dismissTopPadding = dismissYAxisHeight
        Triple(messageTopPadding, actionTopPadding, dismissTopPadding)
    }
}
