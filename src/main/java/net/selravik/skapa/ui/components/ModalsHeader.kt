/*
 * Draws the header strip at the top of a modal in one of three layouts, picked by the variant
 * passed to ModalHeader. ModalHeader dispatches to a private renderer per variant, and each
 * renderer looks up its own colour, height and padding through ModalsHeaderStyles.headerStyle for
 * that variant. The Regular and Floating layouts are drawn only when a trailing action is
 * supplied, and only Regular shows a title. The Resizeable layout ignores the title and actions
 * and draws a small centred bar.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaShapes
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

/**
 * A composable that displays a modal header with various styles and actions.
 *
 * @param variant Specifies the header variant (Regular, Floating, or Resizable).
 * @param title Optional string for the header title.
 * @param trailingAction Optional [ModalHeaderAction] for an action displayed on the right end of the header.
 * @param leadingAction Optional [ModalHeaderAction] for an action displayed on the left end of the header.
 */
@Composable
fun ModalHeader(
    variant: ModalsHeaderVariant,
    title: String? = null,
    leadingAction: ModalHeaderAction? = null,
    trailingAction: ModalHeaderAction? = null,
) {
    // The title reaches only the Regular layout, and the actions reach only Regular and Floating;
    // any variant not matched by a branch draws nothing.
    when (variant) {
        ModalsHeaderVariant.Regular -> {
            // A null trailingAction skips the Regular header entirely, so a title passed on its
            // own is never shown.
            trailingAction?.let {
                RegularModalHeader(
                    title = title,
                    trailingAction = it,
                    leadingAction = leadingAction,
                )
            }
        }
        ModalsHeaderVariant.Floating -> {
            // The Floating layout takes no title, so any title passed with this variant is
            // dropped.
            trailingAction?.let {
                FloatingModalHeader(
                    trailingAction = it,
                    leadingAction = leadingAction,
                )
            }
        }
        ModalsHeaderVariant.Resizeable -> {
            ResizeableModalHeader()
        }
        else -> {}
    }
}

/**
 * Lays out icon buttons in a row padded on every side except the bottom, with the trailing button
 * always at the far end.
 */
@Composable
private fun FloatingModalHeader(
    trailingAction: ModalHeaderAction,
    leadingAction: ModalHeaderAction?,
) {
    val headerStyle = ModalsHeaderStyles.headerStyle(ModalsHeaderVariant.Floating)

    Row(
        modifier = Modifier
            .background(headerStyle.background)
            .fillMaxWidth()
            .height(headerStyle.height)
            .padding(
                start = headerStyle.padding,
                top = headerStyle.padding,
                end = headerStyle.padding,
                bottom = 0.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no leading action the row starts with the spacer, so the trailing button still ends
        // up on the right.
        leadingAction?.let {
            IconButton(
                iconResource = it.iconResource,
                contentDescription = it.contentDescription.orEmpty(),
                onClick = { it.action() },
                variant = IconButtonVariant.PrimaryInverse,
                size = IconButtonSize.Small
            )
        }

        // The weighted spacer takes all leftover width, which pushes the trailing button against
        // the end padding.
        Spacer(modifier = Modifier.weight(1f))

        IconButton(
            iconResource = trailingAction.iconResource,
            contentDescription = trailingAction.contentDescription.orEmpty(),
            onClick = { trailingAction.action() },
            variant = IconButtonVariant.PrimaryInverse,
            size = IconButtonSize.Small
        )
    }
}

/**
 * Lays out three slots in a padded row: a leading button or fixed gap, a weighted middle title or
 * gap, and the trailing button.
 */
@Composable
private fun RegularModalHeader(
    title: String?,
    trailingAction: ModalHeaderAction,
    leadingAction: ModalHeaderAction?,
) {
    val headerStyle = ModalsHeaderStyles.headerStyle(ModalsHeaderVariant.Regular)

    Row(
        modifier = Modifier
            .background(headerStyle.background)
            .fillMaxWidth()
            .height(headerStyle.height)
            .padding(headerStyle.padding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When there is no leading action, a fixed space300 gap holds its slot, so the title's
        // centred position depends on the widths of both side slots.
        leadingAction?.let {
            IconButton(
                iconResource = it.iconResource,
                contentDescription = it.contentDescription.orEmpty(),
                onClick = { it.action() },
                variant = IconButtonVariant.Tertiary,
                size = IconButtonSize.Small
            )
        } ?: Spacer(modifier = Modifier.width(Spacing.space300))

        // An empty string is treated like null, so no blank heading node is created.
        if (!title.isNullOrEmpty()) {
            // weight(1f) lets the title fill the width between the two side slots. The heading
            // semantics mark it as a heading for accessibility services.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = Spacing.space50)
                    .semantics { heading() },
                textAlign = TextAlign.Center,
                style = SkapaTheme.typesets.heading.headingS.copy(
                    color = SkapaTheme.colors.textAndIcon1,
                    fontWeight = FontWeight.Bold
                )
            )
        } else {
            // The weighted spacer keeps the trailing button at the end of the row when there is no
            // title.
            Spacer(modifier = Modifier.weight(1f))
        }

        // The trailing button is always drawn here, because ModalHeader calls this only with a
        // non-null trailingAction.
        IconButton(
            iconResource = trailingAction.iconResource,
            contentDescription = trailingAction.contentDescription.orEmpty(),
            onClick = { trailingAction.action() },
            variant = IconButtonVariant.Tertiary,
            size = IconButtonSize.Small
        )
    }
}

/**
 * Draws a bar-only header with no title or buttons.
 */
@Composable
private fun ResizeableModalHeader() {
    val headerStyle = ModalsHeaderStyles.headerStyle(ModalsHeaderVariant.Resizeable)
    // Only top padding is applied, so the bar is centred across the full width.
    Column(
        modifier = Modifier
            .background(headerStyle.background)
            .fillMaxWidth()
            .height(headerStyle.height)
            .padding(
                start = 0.dp,
                top = headerStyle.padding,
                end = 0.dp,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The weighted Box fills the column height left after the top padding, and the bar is
        // pinned to its top centre.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The bar's fixed size comes from the ResizeableIndicator constants, drawn in the
            // textAndIcon4 colour with the radiusCap shape.
            Box(
                modifier = Modifier
                    .background(
                        color = SkapaTheme.colors.textAndIcon4,
                        shape = SkapaShapes.radiusCap,
                    )
                    .height(ModalsHeaderStyles.ResizeableIndicatorHeight)
                    .width(ModalsHeaderStyles.ResizeableIndicatorWidth)
                    .align(Alignment.TopCenter)
            )
        }
    }
}
