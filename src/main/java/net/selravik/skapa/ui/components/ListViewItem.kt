package net.selravik.skapa.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.ListViewItemProps.clickableModifier

/**
 * One row of a list: leading content, a title with an optional description below it, and trailing
 * content, at least as tall as its [size]. The slots are filled by the caller; [badge] sits
 * between the texts and the trailing content. A row with [onClick] is clickable as a whole.
 */
@Composable
fun ListViewItem(
    title: @Composable () -> Unit,
    modifier: Modifier,
    description: (@Composable () -> Unit)?,
    leading: (@Composable () -> Unit)?,
    trailing: (@Composable () -> Unit)?,
    badge: (@Composable () -> Unit)?,
    size: ListViewItemSize,
    horizontalPadding: Dp,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    onClick: (() -> Unit)?,
) {
    Row(
        modifier = modifier
            .clickableModifier(onClick, SelectionControl.Hidden, interactionSource, enabled)
            .fillMaxWidth()
            .defaultMinSize(minHeight = ListViewItemProps.size(size))
            .padding(horizontal = horizontalPadding, vertical = ListViewItemProps.padding(size)),
        horizontalArrangement = Arrangement.spacedBy(Spacing.space100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leading?.invoke()
        Column(Modifier.weight(1f)) {
            title()
            description?.invoke()
        }
        badge?.invoke()
        trailing?.invoke()
    }
}

/**
 * A list row from plain values: [title] and [description] texts, a leading [icon], a [suffix]
 * text and a trailing [selectionControl] (checkbox, radio button or switch) that the row's click
 * operates. A [selected] row shows its title in bold.
 */
@Composable
fun ListViewItem(
    title: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    size: ListViewItemSize = ListViewItemSize.Medium,
    icon: IconContent = IconContent.Empty,
    suffix: String? = null,
    selected: Boolean = false,
    selectionControl: SelectionControl = SelectionControl.Hidden,
    enabled: Boolean = true,
    horizontalPadding: Dp = Spacing.space150,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)?,
) {
    val style = ListViewItemProps.style(enabled, bold = selected)
    ListViewItem(
        title = { Text(text = title, style = style.title) },
        modifier = modifier.clickableModifier(onClick, selectionControl, interactionSource, enabled),
        description = description?.let { { Text(text = it, style = style.description) } },
        leading = if (icon == IconContent.Empty) null else { { ListViewItemLeading(icon, size) } },
        trailing = if (suffix == null && selectionControl == SelectionControl.Hidden) {
            null
        } else {
            {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.space50),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (suffix != null) Text(text = suffix, style = style.description)
                    TrailingControl(selectionControl, enabled)
                }
            }
        },
        badge = null,
        size = size,
        horizontalPadding = horizontalPadding,
        enabled = enabled,
        interactionSource = interactionSource,
        // The click is on the row's modifier above, with the semantics of its selection control.
        onClick = null,
    )
}

/** The leading icon, image or payment logo of a list row; images and logos are bigger than icons. */
@Composable
fun ListViewItemLeading(content: IconContent, size: ListViewItemSize) {
    when (content) {
        is IconContent.Icon -> Icon(
            painter = painterResource(content.resource),
            contentDescription = content.contentDescription,
            modifier = Modifier.size(ListViewItemProps.iconSize),
            tint = content.tint ?: SkapaTheme.colors.textAndIcon1,
        )
        is IconContent.ImageView -> Image(
            painter = content.painter,
            contentDescription = content.contentDescription,
            modifier = Modifier.size(if (size == ListViewItemSize.Small) ListViewItemProps.iconSize else ListViewItemProps.imageSize),
        )
        is IconContent.PaymentLogo -> PaymentLogo(
            painter = content.painter,
            contentDescription = content.contentDescription,
            size = if (size == ListViewItemSize.Large) PaymentLogoSize.Medium else PaymentLogoSize.Small,
        )
        IconContent.Empty -> Unit
    }
}

/** The row's control shows its state only; the row itself takes the click. */
@Composable
private fun TrailingControl(control: SelectionControl, enabled: Boolean) {
    when (control) {
        is SelectionControl.Checkbox -> Checkbox(value = control.checked, enabled = enabled)
        is SelectionControl.RadioButton -> RadioButton(selected = control.selected, enabled = enabled)
        is SelectionControl.Switch -> Switch(checked = control.checked, enabled = enabled)
        else -> Unit
    }
}

/** The leading content of a list row in its heading form: an icon, an image or a payment logo. */
sealed class ListViewItemLeading {
    data class Icon(val resource: Int, val contentDescription: String?) : ListViewItemLeading()
    data class Image(val painter: Painter, val contentDescription: String?) : ListViewItemLeading()
    data class PaymentLogo(val painter: Painter, val contentDescription: String?) : ListViewItemLeading()

    internal fun toIconContent(): IconContent = when (this) {
        is Icon -> IconContent.Icon(resource, contentDescription)
        is Image -> IconContent.ImageView(painter, contentDescription)
        is PaymentLogo -> IconContent.PaymentLogo(painter, contentDescription)
    }
}

/** What a list row shows at its end: nothing ([Default]) or a switch in the given state ([Toggle]). */
sealed class ListViewItemBadge {
    object Default : ListViewItemBadge()
    data class Toggle(val checked: Boolean) : ListViewItemBadge()
}

/**
 * A list row in its heading form: [heading] over [subHeading], optional [leadingContent], a
 * [badge] and a [trailingContent] text. A [readOnly] row takes no clicks; otherwise a click calls
 * [onButtonClick].
 */
@Composable
fun ListViewItem(
    heading: String,
    modifier: Modifier = Modifier,
    subHeading: String? = null,
    leadingContent: ListViewItemLeading? = null,
    badge: ListViewItemBadge = ListViewItemBadge.Default,
    trailingContent: String? = null,
    size: ListViewItemSize = ListViewItemSize.Medium,
    readOnly: Boolean = false,
    onButtonClick: () -> Unit,
) {
    ListViewItem(
        title = heading,
        modifier = modifier,
        description = subHeading,
        size = size,
        icon = leadingContent?.toIconContent() ?: IconContent.Empty,
        suffix = trailingContent,
        selectionControl = when (badge) {
            is ListViewItemBadge.Toggle -> SelectionControl.Switch(badge.checked)
            ListViewItemBadge.Default -> SelectionControl.Hidden
        },
        onClick = if (readOnly) null else onButtonClick,
    )
}
