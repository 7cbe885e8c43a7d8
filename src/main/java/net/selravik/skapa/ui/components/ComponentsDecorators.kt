/*
 * Builds the optional decorations around a text field: affix items (an icon and/or a short label
 * before or after the content) and a help row (helper text plus a character counter). `affixItem`
 * and `helpRow` return null when there is nothing to show, and otherwise return a composable
 * lambda that the caller places in a slot. `AffixIcon` and `AffixLabel` are the pieces an affix
 * item lays out in one row. `clearAndHandleError` gives the help row a single accessibility
 * description that is reported as an error in the ERROR state.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import sizes.SkapaSizes
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.IconPosition

@Composable
private fun AffixIcon(
    iconId: Int,
    contentDescription: String?,
    iconPosition: IconPosition.Horizontal,
    iconOnClick: (() -> Unit)?,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
) {
    // Puts the padding on the icon's outer side: a leading icon gets start space, and a trailing
    // icon gets end space.
    val padding = when (iconPosition) {
        IconPosition.Horizontal.LEADING -> PaddingValues(start = Spacing.space50)
        IconPosition.Horizontal.TRAILING -> PaddingValues(end = Spacing.space50)
    }

    // Without a click handler, a plain icon is drawn, centred vertically across the full row
    // height. With a handler, it becomes an extra-small tertiary icon button.
    if (iconOnClick == null) {
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxHeight(),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(iconId),
                contentDescription = contentDescription,
                modifier = Modifier
                    .size(SkapaSizes.iconSize)
                    .semantics(mergeDescendants = false) {
                        role = Role.Image
                    },
                tint = if (enabled) {
                    SkapaTheme.colors.textAndIcon1
                } else {
                    SkapaTheme.colors.interactiveDisabled1
                },
            )
        }
    } else {
        IconButton(
            iconResource = iconId,
            contentDescription = contentDescription.orEmpty(),

            enabled = enabled,
            variant = IconButtonVariant.Tertiary,
            size = IconButtonSize.XSmall,
            interactionSource = interactionSource,
            onClick = remember(iconOnClick) { { iconOnClick() } },
        )
    }
}

@Composable
fun affixItem(
    position: AffixItemPosition,
    affixLabel: String?,
    iconId: Int?,
    iconContentDescription: String?,
    iconOnClick: (() -> Unit)?,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
): (@Composable () -> Unit)? {
    // This is true for any icon, whichever side it is on.
    val hasPrefix = iconId != null
    val hasLabel = !affixLabel.isNullOrBlank()

    // Returns null when there is no icon and the label is null or blank. For example, a null
    // `iconId` with the label "  " gives null, so the caller can leave the slot empty.
    if (!hasPrefix && !hasLabel) return null

    // The row lays out the leading icon, then the label, then the trailing icon. Each icon call
    // checks `position`, so a given item draws its icon on only one side of the label.
    return {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (iconId != null && position == AffixItemPosition.LEADING)
                AffixIcon(
                    iconId,
                    iconContentDescription,
                    IconPosition.Horizontal.LEADING,
                    iconOnClick,
                    interactionSource,
                    enabled,
                )
            if (!affixLabel.isNullOrBlank())
                AffixLabel(
                    affixLabel,
                    position,
                    iconId != null,
                    enabled,
                    iconOnClick != null,
                )
            if (iconId != null && position == AffixItemPosition.TRAILING)
                AffixIcon(
                    iconId,
                    iconContentDescription,
                    IconPosition.Horizontal.TRAILING,
                    iconOnClick,
                    interactionSource,
                    enabled,
                )
        }
    }
}

@Composable
private fun AffixLabel(
    affixLabel: String,
    position: AffixItemPosition,
    hasIcon: Boolean,
    enabled: Boolean = true,
    hasAction: Boolean,
) {
    // `startPadding` and `endPadding` are computed the same way. Only one of them is used, on the
    // side facing the icon: space25 when there is an icon, space50 when there is none.
    val startPadding = if (hasIcon) {
        Spacing.space25
    } else {
        Spacing.space50
    }

    val endPadding = if (hasIcon) {
        Spacing.space25
    } else {
        Spacing.space50
    }
    // When the icon is clickable, these shifts move the label toward it by space50 (left for
    // leading, right for trailing). An offset does not change the label's measured size.
    val startOffset = -Spacing.space50
    val endOffset = Spacing.space50

    // Any position other than LEADING is laid out as trailing.
    val iconValues = if (position == AffixItemPosition.LEADING) {
        IconValues(
            paddingValues = PaddingValues(start = startPadding),
            xOffset = startOffset,
        )
    } else {
        IconValues(
            paddingValues = PaddingValues(end = endPadding),
            xOffset = endOffset,
        )
    }

    val paddingValues = iconValues.paddingValues
    val xOffset = iconValues.xOffset

    Text(
        text = affixLabel,
        modifier = Modifier
            .padding(paddingValues)
            .offset(
                x = if (hasAction && hasIcon) xOffset else 0.dp,
                y = 0.dp,
            ),
        color = if (enabled) {
            SkapaTheme.colors.textAndIcon3
        } else {
            SkapaTheme.colors.interactiveDisabled1
        },
        style = SkapaTheme.typesets.body.bodyL,
    )
}

/**
 * `clearAndSetSemantics` drops the semantics of all children. The description is reported as an
 * error in the ERROR state and as the content description otherwise. A null description leaves the
 * node with no description.
 */
fun Modifier.clearAndHandleError(
    state: BaseField.State,
    description: String?,
): Modifier {
    return this then Modifier.clearAndSetSemantics {
        if (description != null) {
            if (state == BaseField.State.ERROR) {
                error(description)
            } else {
                contentDescription = description
            }
        }
    }
}

@Composable
fun helpRow(
    state: BaseField.State,
    isCharacterLimitReached: Boolean,
    helperText: String?,
    characterLimit: Int,
    textLength: Int,
    enabled: Boolean,
): (@Composable () -> Unit)? {
    // A negative limit means there is no counter. Together with blank or null helper text, no row
    // is produced.
    if (characterLimit < 0 && helperText.isNullOrBlank()) return null

    return {
        Row(
            modifier = Modifier
                .clearAndHandleError(state, helperText)
                .fillMaxWidth()
                .padding(top = Spacing.space25),
            verticalAlignment = Alignment.Top,
        ) {
            // Helper text is drawn only while the field is enabled. Without it, a weighted spacer
            // still pushes the counter to the end.
            if (!helperText.isNullOrBlank() && enabled) {
                HelperText(
                    label = helperText,

                    state = state.toHelperState(),
                    modifier = Modifier.weight(1f),
                )
            } else if (characterLimit > 0) {
                Spacer(
                    modifier = Modifier.weight(1f),
                )
            }
            if (characterLimit > 0) {
                Spacer(
                    modifier = Modifier.width(Spacing.space50),
                )
                // Shows the count against the limit, for example 12 characters of 50 gives
                // "12/50". Its semantics are cleared, so screen readers do not announce it. The
                // minimum width and end alignment keep its right edge steady as the digits change.
                Text(
                    text = "$textLength/$characterLimit",
                    modifier = Modifier
                        .widthIn(min = Spacing.space300)
                        .clearAndSetSemantics { },
                    color = if (!enabled) {
                        SkapaTheme.colors.neutral3
                    } else if (isCharacterLimitReached) {
                        SkapaTheme.colors.semanticNegative
                    } else {
                        SkapaTheme.colors.textAndIcon3
                    },
                    textAlign = TextAlign.End,
                    style = SkapaTheme.typesets.body.bodyS,
                )
            }
        }
    }
}
