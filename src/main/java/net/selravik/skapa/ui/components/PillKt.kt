package net.selravik.skapa.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaShapes
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.IconPosition
import net.selravik.skapa.ui.util.focusableWithBorder
import net.selravik.skapa.ui.util.minimumTouchTargetSize
import com.selravik.ksa.tortalio.R

/**
 * Skapa pill with a label and an icon.
 *
 * When the user taps any of the pills the [onClick] callback is invoked allowing control of the selection
 * state from the parent composable.
 *
 * Example usage:
 *
 * ```
 * Pill(
 *  label = "Primary",
 *  iconId = R.drawable.arrow_left_24px,
 *  onClick = {
 *  //Select the pill
 *  })
 * ```
 *
 * @param label the text for the pill
 * @param modifier optional [Modifier] for this pill.
 * @param iconId the drawable for the pill icon.
 * @param enabled enables or disables user interactions.
 * @param size the pill size.
 * @param selected defines if this pill is selected and displays it according to its design specs.
 * @param iconPosition defines the location of the icon respectively to the label text.
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s for this pill.
 * @param onClick a lambda to invoke when the pill is selected by the user, this is where the action based on the
 * [selected] value must be defined
 */
@ExperimentalMaterial3Api
@Composable
public fun Pill(
    label: String,
    @DrawableRes iconId: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: PillSize = PillSize.Medium,
    selected: Boolean = false,
    iconPosition: IconPosition.Horizontal = IconPosition.Horizontal.LEADING,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // Reads the same interaction source that PillBody passes to selectable, so the icon tint
    // changes on press together with the label color.
    val isPressed by interactionSource.collectIsPressedAsState()
    val foregroundColor by PillProps.style(size).colors.contentColor(enabled = enabled, pressed = isPressed)

    // The icon takes the side padding of the pill, minus the gap between icon and label
    val iconPaddingToBorder = PillProps.padding(size) - PillProps.iconPadding
    // The two spacers around the icon add up to the side padding of the pill. For example, a
    // padding of 16.dp and an iconPadding of 4.dp give 12.dp before a leading icon and 4.dp
    // between icon and label.
    val (startPadding, endPadding) = when (iconPosition) {
        IconPosition.Horizontal.LEADING -> Pair(iconPaddingToBorder, PillProps.iconPadding)
        IconPosition.Horizontal.TRAILING -> Pair(PillProps.iconPadding, iconPaddingToBorder)
    }

    PillBody(
        label = label,
        modifier = modifier,
        enabled = enabled,
        size = size,
        selected = selected,
        iconPosition = iconPosition,
        iconContent = {
            Spacer(Modifier.width(startPadding))
            Icon(painter = painterResource(id = iconId),
                contentDescription = "",
                modifier = Modifier.size(PillProps.iconSize),
                tint = foregroundColor
            )
            Spacer(Modifier.width(endPadding))
        },
        interactionSource = interactionSource,
        onClick = onClick
    )
}

/**
 * Skapa pill with a label and a thumbnail image.
 *
 * When the user taps any of the pills the [onClick] callback is invoked allowing control of the selection
 * state from the parent composable.
 *
 * Example usage:
 *
 * ```
 * Pill(
 *  label = "Primary",
 *  thumbnail = painterResource(id = R.drawable.logo),
 *  onClick = {
 *  //Select the pill
 *  })
 * ```
 *
 * @param label the text for the pill
 * @param modifier optional [Modifier] for this pill.
 * @param thumbnail the image displayed before the text.
 * @param enabled enables or disables user interactions.
 * @param size the pill size.
 * @param selected defines if this pill is selected and displays it according to its design specs.
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s for this pill.
 * @param onClick a lambda to invoke when the pill is selected by the user, this is where the action based on the
 * [selected] value must be defined
 */
@ExperimentalMaterial3Api
@Composable
public fun Pill(
    label: String,
    thumbnail: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: PillSize = PillSize.Medium,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // Thumbnail pills use a per-size padding to the border in place of the icon calculation. The
    // label gap after the thumbnail is always iconPadding.
    val paddingToBorder = when(size){
        PillSize.Medium -> Spacing.space75
        PillSize.Small -> Spacing.space50
        PillSize.XSmall -> Spacing.space25
    }

    // Only Medium gets a fixed 32.dp thumbnail; Small and XSmall reuse the icon size.
    val thumbnailSize =  if (size == PillSize.Medium) 32.dp else PillProps.iconSize

    PillBody(
        label = label,
        modifier = modifier,
        enabled = enabled,
        size = size,
        selected = selected,
        iconPosition = IconPosition.Horizontal.LEADING,
        iconContent = {
            Spacer(
                Modifier
                    .width(paddingToBorder)
            )
            Image(
                painter = thumbnail,
                contentDescription = "",
                modifier = Modifier
                    .size(thumbnailSize)
                    .clip(SkapaShapes.radiusCap)
                    .background(Color.Gray),
                alpha = if(enabled) 1f else 0.6f
            )
            Spacer(Modifier.width(PillProps.iconPadding))
        },
        interactionSource = interactionSource,
        onClick = onClick
    )
}

/**
 * Skapa pill with a label only.
 *
 * When the user taps any of the pills the [onClick] callback is invoked allowing control of the selection
 * state from the parent composable.
 *
 * Example usage:
 *
 * ```
 * Pill(
 *  label = "Primary",
 *  onClick = {
 *  //Select the pill
 *  })
 * ```
 *
 * @param label the text for the pill
 * @param modifier optional [Modifier] for this pill.
 * @param enabled enables or disables user interactions.
 * @param size the pill size.
 * @param selected defines if this pill is selected and displays it according to its design specs.
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s for this pill.
 * @param onClick a lambda to invoke when the pill is selected by the user, this is where the action based on the
 * [selected] value must be defined
 */
@ExperimentalMaterial3Api
@Composable
public fun Pill(
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: PillSize = PillSize.Medium,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // No icon content, so both sides of the label take the padding of the chosen size.
    PillBody(
        label,
        modifier,
        enabled,
        size,
        selected,
        iconContent = null,
        interactionSource = interactionSource,
        onClick = onClick
    )
}

@ExperimentalMaterial3Api
@Composable
@Preview(device = Devices.PIXEL_4,)
public fun PillPreview(){
    // Wrapped in SkapaTheme because PillBody reads SkapaTheme.typography.
    SkapaTheme {
        Pill(label = "Pill", onClick = {})
    }

}

@ExperimentalMaterial3Api
@Composable
private fun PillBody(
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: PillSize = PillSize.Medium,
    selected: Boolean = false,
    iconPosition: IconPosition.Horizontal = IconPosition.Horizontal.LEADING,
    iconContent: (@Composable () -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
){
    // Kept as a State rather than delegated because focusableWithBorder takes the State itself.
    // The background color reads its current value.
    val isFocused = interactionSource.collectIsFocusedAsState()
    val isPressed by interactionSource.collectIsPressedAsState()

    // style(size) gives the color set first and the size set second; both depend only on size.
    val (pillColor, pillSize) = PillProps.style(size)

    // Only a selected pill gets a border, drawn with the same cap shape as the background.
    val borderColor = if(selected){
        Modifier.border(
            border = pillColor.borderStroke,
            shape = SkapaShapes.radiusCap)
    } else Modifier

    // The background reacts to enabled, press and focus, while the content color ignores focus.
    val backgroundColor by pillColor.backgroundColor(
        enabled = enabled,
        pressed = isPressed,
        focused = isFocused.value
    )
    val contentColor by pillColor.contentColor(enabled = enabled, pressed = isPressed)

    // Order matters here: selectable and minimumTouchTargetSize come before the caller's modifier,
    // so the click and touch area wraps whatever size the caller sets. The selected border is
    // chained last, so it is drawn over the background and focus border.
    Box(
        modifier = Modifier
            .selectable(
                selected,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
            .minimumTouchTargetSize()
            .then(modifier)
            .defaultMinSize(minHeight = pillSize.boxHeight)
            .background(
                color = backgroundColor,
                shape = SkapaShapes.radiusCap
            )
            .focusableWithBorder(isFocused, enabled, pillSize.boxHeight * 2, insideBorder = true)
            .then(borderColor),
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon slot replaces the leading spacer, so its own spacers must supply the start
            // padding. Without an icon, or with a trailing one, the start padding comes from the
            // size's own padding.
            if (iconContent != null && iconPosition == IconPosition.Horizontal.LEADING) {
                iconContent()
            } else {
                Spacer(Modifier.width(pillSize.boxPadding.calculateStartPadding(LocalLayoutDirection.current)))
            }
            Text(
                text = label,
                color = contentColor,
                fontSize = pillSize.textSize,
                lineHeight = pillSize.buttonSize,
                style = SkapaTheme.typography.button
            )
            // Mirrors the leading check. With a leading icon, this side still gets the plain end
            // padding.
            if (iconContent != null && iconPosition == IconPosition.Horizontal.TRAILING) {
                iconContent()
            } else {
                Spacer(Modifier.width(pillSize.boxPadding.calculateEndPadding(LocalLayoutDirection.current)))
            }
        }
    }
}
