/*
 * Draws a two-part icon button as one Row or Column: the first half, a thin divider, then the
 * second half. DualButton builds one style from the variant and size and passes it to both halves
 * and the divider. Each half runs through DualButtonInner, which keeps its own interaction source
 * and picks the horizontal or vertical builder. That builder works out the padding, icon
 * alignment, focus shape and a custom background, then hands everything to ButtonItem. The
 * background modifier draws one half-pill in a fixed frame and rotates it by 180 degrees where the
 * half faces the other way, and pressing thickens its outline.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider as MaterialDivider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.zIndex
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTextStyle
import net.selravik.skapa.foundation.SkapaThickness
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.components.DualButtonParams
import net.selravik.skapa.ui.util.focusableWithBorder
import net.selravik.skapa.ui.util.minimumTouchTargetSize

/**
 * Both halves share the same style and the same onClick, and each half calls onClick with its own
 * position, so the caller tells the taps apart only by the DualButtonPosition it receives.
 */
@Composable
fun DualButton(
    firstButton: DualButtonParams,
    secondButton: DualButtonParams,
    modifier: Modifier = Modifier,
    variant: DualButtonVariant = DualButtonVariant.Primary,
    size: DualButtonSize = DualButtonSize.Medium,
    orientation: DualButtonOrientation = DualButtonOrientation.Horizontal,
    onClick: (DualButtonPosition) -> Unit,
) {
    // The style is resolved once per composition, so the two halves and the divider colour always
    // come from the same variant and size.
    val style = DualButtonDefaults.style(variant, size)

    // A local composable lets the same three children go into either a Row or a Column. The order
    // First, divider, Second matters, because the builders give First its rounding and padding on
    // the start or top side and Second on the end or bottom side.
    @Composable
    fun content() {
        DualButtonInner(firstButton, style, DualButtonPosition.First, orientation, onClick)
        Divider(size, orientation, style.dividerColor)
        DualButtonInner(secondButton, style, DualButtonPosition.Second, orientation, onClick)
    }

    // Both containers get selectableGroup, so the semantics tree treats the two halves as one
    // group in either orientation.
    when (orientation) {
        DualButtonOrientation.Horizontal ->
            Row(
                modifier = modifier.selectableGroup(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                content()
            }

        DualButtonOrientation.Vertical ->
            Column(
                modifier = modifier.selectableGroup(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                content()
            }
    }
}

/**
 * Copies both [DualButtonItem]s into [DualButtonParams] and draws the dual button with them.
 */
@Composable
fun DualButton(
    firstButton: DualButtonItem,
    secondButton: DualButtonItem,
    modifier: Modifier = Modifier,
    variant: DualButtonVariant = DualButtonVariant.Primary,
    size: DualButtonSize = DualButtonSize.Medium,
    orientation: DualButtonOrientation = DualButtonOrientation.Horizontal,
    onClick: (DualButtonPosition) -> Unit,
) {
    DualButton(
        firstButton = DualButtonParams(firstButton.iconResource, firstButton.contentDescription, firstButton.enabled),
        secondButton = DualButtonParams(secondButton.iconResource, secondButton.contentDescription, secondButton.enabled),
        modifier = modifier,
        variant = variant,
        size = size,
        orientation = orientation,
        onClick = onClick,
    )
}

@Preview(showBackground = false)
@Composable
fun DualButtonPreview() {
    // Every control below is backed by remembered state, so flipping a switch or segment
    // recomposes the button above with the new orientation, variant, size or enabled flags.
    SkapaTheme(darkTheme = isSystemInDarkTheme()) {
        var orientation by remember { mutableStateOf(DualButtonOrientation.Vertical) }
        var firstButtonIconResource by remember { mutableStateOf(R.drawable.ic_add_brush_filled_24) }
        var firstButtonEnabled by remember { mutableStateOf(true) }
        var secondButtonIconResource by remember { mutableStateOf(R.drawable.ic_add_brush_filled_24) }
        var secondButtonEnabled by remember { mutableStateOf(true) }
        var variant by remember { mutableStateOf(DualButtonVariant.Primary) }
        var size by remember { mutableStateOf(DualButtonSize.Medium) }
        Surface(color = SkapaTheme.colors.neutral1) {
            Column(Modifier.padding(Spacing.space200)) {
                DualButton(
                    firstButton = DualButtonParams(firstButtonIconResource, "ivonres", firstButtonEnabled),
                    secondButton = DualButtonParams(secondButtonIconResource, "Second Icon", secondButtonEnabled),
                    variant = variant,
                    size = size,
                    onClick = {},
                    orientation = orientation,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            stringResource(R.string.common_button_preview_switch_orientation),
                            style = SkapaTextStyle.textStyleRegularBodyL
                        )
                        // The switch shows checked for Horizontal, and each change flips the
                        // current orientation instead of using the value the callback passes in.
                        Switch(checked = (orientation == DualButtonOrientation.Horizontal), onCheckedChange = {
                            orientation = if (orientation == DualButtonOrientation.Horizontal) {
                                DualButtonOrientation.Vertical
                            } else {
                                DualButtonOrientation.Horizontal
                            }
                        })
                    }
                    SegmentedButton(
                        segments = listOf(
                            stringResource(R.string.common_button_preview_variant_segment1),
                            stringResource(R.string.common_button_preview_variant_segment2)
                        ),
                        selectedSegmentIndex = if (variant == DualButtonVariant.Primary) 0 else 1,
                        firstSegmentIcon = painterResource(id = R.drawable.ic_add_brush_filled_24),
                        onSegmentSelected = { variant = if (it == 0) DualButtonVariant.Primary else DualButtonVariant.Secondary }
                    )
                    SegmentedButton(
                        segments = listOf(
                            stringResource(R.string.common_button_preview_size_segment1),
                            stringResource(R.string.common_button_preview_size_segment2)
                        ),
                        selectedSegmentIndex = if (size == DualButtonSize.Medium) 0 else 1,
                        firstSegmentIcon = painterResource(id = R.drawable.ic_add_brush_filled_24),
                        onSegmentSelected = { size = if (it == 0) DualButtonSize.Medium else DualButtonSize.Small }
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        stringResource(R.string.common_button_preview_enable_first_button),
                        style = SkapaTextStyle.textStyleRegularBodyL
                    )
                    // Both enable switches invert the current flag and ignore the callback
                    // argument, which gives the same result for a two-state switch.
                    Switch(
                        checked = firstButtonEnabled,
                        onCheckedChange = { firstButtonEnabled = !firstButtonEnabled }
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        stringResource(R.string.common_button_preview_enable_second_button),
                        style = SkapaTextStyle.textStyleRegularBodyL
                    )
                    Switch(
                        checked = secondButtonEnabled,
                        onCheckedChange = { secondButtonEnabled = !secondButtonEnabled }
                    )
                }
            }
        }
    }
}

/**
 * Modifier order matters here. clickable comes first, so the click area covers the whole box that
 * the later touch-target, padding and size modifiers produce. requiredSize fixes the button at
 * buttonSize whatever the parent allows. The caller's background modifier comes last, so it draws
 * within the padded, fixed-size area. indication is null, so there is no ripple, and press
 * feedback comes only from the custom background. When item.enabled is false, clickable stops
 * clicks and the icon uses the disabled content colour.
 */
@Composable
private fun ButtonItem(
    item: DualButtonParams,
    style: DualButtonStyle,
    buttonSize: DpSize,
    outerPadding: PaddingValues,
    keyboardFocusShape: RoundedCornerShape,
    modifier: Modifier,
    contentPadding: PaddingValues,
    contentAlignment: Alignment,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
) {
    // Focus is read from the same interaction source that clickable writes to, so keyboard focus
    // drives both the border and the zIndex.
    val isFocused = interactionSource.collectIsFocusedAsState()

    Box(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = item.enabled,
                role = Role.Button,
                onClick = { onClick() }
            )
            .minimumTouchTargetSize()
            .padding(outerPadding)
            .requiredSize(buttonSize)
            .zIndex(if (isFocused.value) 1f else 0f)
            .focusableWithBorder(
                isFocused = isFocused,
                enabled = item.enabled,
                shape = keyboardFocusShape,
                borderType = style.focusedBorderType,
                insideBorder = true
            )
            .then(modifier),
        contentAlignment = contentAlignment,
    ) {
        Icon(
            painter = painterResource(item.iconResource),
            contentDescription = item.contentDescription,
            modifier = Modifier.padding(contentPadding),
            tint = style.contentColor(item.enabled).value,
        )
    }
}

/**
 * The divider is thin across the button's axis and as long as the button height along the other
 * axis. For example, Horizontal gives thin width by button height, and Vertical swaps the two.
 */
@Composable
private fun Divider(
    size: DualButtonSize,
    orientation: DualButtonOrientation,
    color: Color,
) {
    // Any size other than Small falls back to the medium height.
    val height = if (size == DualButtonSize.Small) {
        DualButtonDefaults.smallHeight
    } else {
        DualButtonDefaults.mediumHeight
    }

    val (dividerWidth, dividerHeight) = when (orientation) {
        DualButtonOrientation.Horizontal ->
            SkapaThickness.thicknessThin to height

        DualButtonOrientation.Vertical ->
            height to SkapaThickness.thicknessThin
    }

    MaterialDivider(
        modifier = Modifier
            .size(dividerWidth, dividerHeight)
            .height(height)
            .background(color)
    )
}

/**
 * The horizontal half keeps style.buttonSize as it is. Its padding and alignment sit on the start
 * side for First and the end side for Second, which pushes the icon toward the rounded outer end.
 * Start and end mirror on their own in right-to-left layouts.
 */
@Composable
private fun DualButtonHorizontal(
    item: DualButtonParams,
    style: DualButtonStyle,
    position: DualButtonPosition,
    interactionSource: MutableInteractionSource,
    onClick: (DualButtonPosition) -> Unit,
) {
    val isPressed by interactionSource.collectIsPressedAsState()

    // The same style padding value goes into both the outer padding and the content padding, each
    // applied only on the outer edge of that half.
    val (outerPadding, contentPadding, contentAlignment) = when (position) {
        DualButtonPosition.Second ->
            Triple(
                PaddingValues(end = style.outerPadding),
                PaddingValues(end = style.contentPadding),
                Alignment.CenterEnd
            )

        DualButtonPosition.First ->
            Triple(
                PaddingValues(start = style.outerPadding),
                PaddingValues(start = style.contentPadding),
                Alignment.CenterStart
            )
    }

    val buttonSize = style.buttonSize
    val orientation = DualButtonOrientation.Horizontal
    // The focus shape comes from the same position and orientation as the background, so the focus
    // outline follows the half-pill outline.
    val keyboardFocusShape = cornerShape(position, orientation)

    ButtonItem(
        item = item,
        style = style,
        buttonSize = buttonSize,
        outerPadding = outerPadding,
        modifier = Modifier.dualButtonBackground(
            position = position,
            orientation = orientation,
            style = style,
            isPressed = isPressed,
        ),
        contentPadding = contentPadding,
        contentAlignment = contentAlignment,
        interactionSource = interactionSource,
        onClick = { onClick(position) },
        keyboardFocusShape = keyboardFocusShape
    )
}

/**
 * The vertical half mirrors the horizontal one but uses top for First and bottom for Second.
 * Layout direction does not change vertical placement.
 */
@Composable
private fun DualButtonVertical(
    item: DualButtonParams,
    style: DualButtonStyle,
    position: DualButtonPosition,
    interactionSource: MutableInteractionSource,
    onClick: (DualButtonPosition) -> Unit,
) {
    val isPressed by interactionSource.collectIsPressedAsState()

    val (outerPadding, contentPadding, contentAlignment) = when (position) {
        DualButtonPosition.Second ->
            Triple(
                PaddingValues(bottom = style.outerPadding),
                PaddingValues(bottom = style.contentPadding),
                Alignment.BottomCenter
            )

        DualButtonPosition.First ->
            Triple(
                PaddingValues(top = style.outerPadding),
                PaddingValues(top = style.contentPadding),
                Alignment.TopCenter
            )
    }

    // Width and height are swapped, so a wide horizontal half becomes a tall vertical half. For
    // example, a 56 by 48 dp style size becomes 48 by 56 dp.
    val buttonSize = style.buttonSize.run { DpSize(this.height, this.width) }
    val orientation = DualButtonOrientation.Vertical
    val keyboardFocusShape = cornerShape(position, orientation)

    ButtonItem(
        item = item,
        style = style,
        buttonSize = buttonSize,
        outerPadding = outerPadding,
        modifier = Modifier.dualButtonBackground(
            position = position,
            orientation = orientation,
            style = style,
            isPressed = isPressed,
        ),
        contentPadding = contentPadding,
        contentAlignment = contentAlignment,
        interactionSource = interactionSource,
        onClick = { onClick(position) },
        keyboardFocusShape = keyboardFocusShape
    )
}

@Composable
private fun DualButtonInner(
    item: DualButtonParams,
    style: DualButtonStyle,
    position: DualButtonPosition,
    orientation: DualButtonOrientation,
    onClick: (DualButtonPosition) -> Unit,
) {
    // Each half remembers its own source, so pressing or focusing one half never changes how the
    // other one looks. The source lives across recompositions, so press and focus state persist
    // between frames.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    when (orientation) {
        DualButtonOrientation.Horizontal ->
            DualButtonHorizontal(
                item = item,
                style = style,
                position = position,
                interactionSource = interactionSource,
                onClick = onClick
            )

        DualButtonOrientation.Vertical ->
            DualButtonVertical(
                item = item,
                style = style,
                position = position,
                interactionSource = interactionSource,
                onClick = onClick
            )
    }
}

/**
 * The arguments are percentages for top-start, top-end, bottom-end and bottom-start. A 50 percent
 * corner on a side fully rounds that end, for example top-start plus bottom-start for the
 * horizontal First half. Start and end mirror automatically, so unlike the drawn background this
 * shape needs no right-to-left handling.
 */
private fun cornerShape(position: DualButtonPosition, orientation: DualButtonOrientation): RoundedCornerShape {
    return when (orientation) {
        DualButtonOrientation.Horizontal -> when (position) {
            DualButtonPosition.First -> RoundedCornerShape(50, 0, 0, 50)
            DualButtonPosition.Second -> RoundedCornerShape(0, 50, 50, 0)
        }
        DualButtonOrientation.Vertical -> when (position) {
            DualButtonPosition.First -> RoundedCornerShape(50, 50, 0, 0)
            DualButtonPosition.Second -> RoundedCornerShape(0, 0, 50, 50)
        }
    }
}

/**
 * composed lets the modifier read LocalLayoutDirection and use remember for each element it is
 * applied to. Drawing in DrawScope is not mirrored for right-to-left layouts, so direction is
 * handled here by hand.
 */
private fun Modifier.dualButtonBackground(
    position: DualButtonPosition,
    orientation: DualButtonOrientation,
    style: DualButtonStyle,
    isPressed: Boolean,
): Modifier {
    return this.composed {
        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
        val borderColor = style.borderColor
        val backgroundColor = style.backgroundColor(isPressed)
        // The arc and the two long border lines use a thick stroke while pressed and a thin stroke
        // otherwise.
        val strokeWidthFirst = when {
            isPressed -> SkapaThickness.thicknessThick
            else -> SkapaThickness.thicknessThin
        }

        // drawArc angles start at three o'clock and run clockwise with a 180 degree sweep.
        // Starting at 90 draws the left semicircle, from six o'clock through nine to twelve.
        // Starting at 180 draws the top semicircle. So the unrotated shape is rounded on the left
        // for Horizontal and on the top for Vertical.
        val arcAngle = when (orientation) {
            DualButtonOrientation.Horizontal -> 90f
            else -> 180f
        }

        // The shape is drawn for one side and rotated to face the other side where needed
        val degrees = when {
            // The unrotated horizontal shape is rounded on the left. The first half sits on the
            // left in left-to-right layouts and needs no turn, but it sits on the right in
            // right-to-left layouts and must be turned. The second half is the reverse: it is
            // turned only in left-to-right layouts.
            orientation == DualButtonOrientation.Horizontal &&
                position == DualButtonPosition.First &&
                isRtl -> 180f

            orientation == DualButtonOrientation.Horizontal &&
                position == DualButtonPosition.Second &&
                !isRtl -> 180f

            // The unrotated vertical shape is rounded on top, which suits First, so only Second,
            // at the bottom, is flipped, whatever the layout direction.
            orientation == DualButtonOrientation.Vertical &&
                position == DualButtonPosition.Second -> 180f

            else -> 0f
        }

        // The lambda is rebuilt only when one of its captured inputs changes, so drawBehind keeps
        // the same block across recompositions. backgroundColor is read through .value inside the
        // block, at draw time.
        val drawBehindBlock: DrawScope.() -> Unit = remember(
            strokeWidthFirst,
            degrees,
            orientation,
            backgroundColor,
            borderColor,
            arcAngle,
            isPressed,
        ) {
            {
                val strokeWidthPx = strokeWidthFirst.toPx()
                // Rotating 180 degrees about the centre maps the rectangle onto itself, so size
                // stays valid inside the rotated frame.
                rotate(degrees, center) {
                    // viewSize is the extent across the button's axis, and half of it gives a full
                    // semicircle at the rounded end. For example, a horizontal half 48 px tall
                    // gets radius 24.
                    val viewSize = if (orientation == DualButtonOrientation.Horizontal) {
                        this.size.height
                    } else {
                        this.size.width
                    }
                    val radius = viewSize / 2

                    // Only the two corners at the rounded end get the radius: top-left plus
                    // bottom-left for Horizontal, top-left plus top-right for Vertical. The
                    // corners beside the divider stay square so the halves meet flat.
                    val roundRect = RoundRect(
                        0f,
                        0f,
                        size.width,
                        size.height,
                        topLeftCornerRadius = CornerRadius(radius, radius)
                    )

                    val combinedRoundRect = when (orientation) {
                        DualButtonOrientation.Horizontal ->
                            roundRect.copy(
                                bottomLeftCornerRadius = CornerRadius(radius, radius)
                            )
                        DualButtonOrientation.Vertical ->
                            roundRect.copy(
                                topRightCornerRadius = CornerRadius(radius, radius)
                            )
                    }

                    this.drawPath(
                        path = Path().apply { addRoundRect(combinedRoundRect) },
                        color = backgroundColor.value
                    )

                    val borderStroke = Stroke(width = strokeWidthPx)
                    // The arc box is inset by half the stroke because strokes are centred on their
                    // path, which keeps the outline inside the bounds. For example, viewSize 48
                    // with a 2 px stroke gives a 46 by 46 box at offset (1, 1).
                    drawArc(
                        color = borderColor,
                        startAngle = arcAngle,
                        sweepAngle = 180f,
                        useCenter = false,
                        topLeft = Offset(strokeWidthPx / 2, strokeWidthPx / 2),
                        size = Size(viewSize - strokeWidthPx, viewSize - strokeWidthPx),
                        style = borderStroke
                    )

                    // The two long sides get straight lines that start at the radius, where the
                    // arc ends, and run to the far edge. The value kept is the square side facing
                    // the divider in the unrotated frame: RIGHT for Horizontal and BOTTOM for
                    // Vertical.
                    val inrLineBorderPosition = when (orientation) {
                        DualButtonOrientation.Horizontal -> {
                            drawBorder(BorderPosition.TOP, borderColor, radius, strokeWidthPx)
                            drawBorder(BorderPosition.BOTTOM, borderColor, radius, strokeWidthPx)
                            BorderPosition.RIGHT
                        }
                        DualButtonOrientation.Vertical -> {
                            drawBorder(BorderPosition.LEFT, borderColor, radius, strokeWidthPx)
                            drawBorder(BorderPosition.RIGHT, borderColor, radius, strokeWidthPx)
                            BorderPosition.BOTTOM
                        }
                    }

                    // The edge facing the divider is outlined only while pressed. It always uses
                    // the thin stroke, and radius 0 makes it span the full edge.
                    if (isPressed) {
                        drawBorder(
                            inrLineBorderPosition,
                            borderColor,
                            0f,
                            SkapaThickness.thicknessThin.toPx()
                        )
                    }
                }
            }
        }

        drawBehind(drawBehindBlock)
    }
}

/**
 * Each line sits half a stroke in from its edge so the whole stroke width stays inside the bounds.
 * radius is the point along the line where the arc ends, and the line runs from there to the far
 * edge. For example, TOP with width 60, radius 24 and a 2 px stroke runs from (24, 1) to (60, 1).
 */
private fun DrawScope.drawBorder(position: BorderPosition, color: Color, radius: Float, strokeWidth: Float) {
    val adjustedRadius = strokeWidth / 2f

    when (position) {
        BorderPosition.TOP -> {
            drawLine(
                color = color,
                start = Offset(radius, adjustedRadius),
                end = Offset(this.size.width, adjustedRadius),
                strokeWidth = strokeWidth
            )
        }
        // The right edge is drawn at width minus half the stroke and runs downward from radius to
        // the full height. A radius of 0 covers the whole edge.
        BorderPosition.RIGHT -> {
            drawLine(
                color = color,
                start = Offset(this.size.width - adjustedRadius, radius),
                end = Offset(this.size.width - adjustedRadius, this.size.height),
                strokeWidth = strokeWidth
            )
        }
        BorderPosition.BOTTOM -> {
            drawLine(
                color = color,
                start = Offset(radius, this.size.height - adjustedRadius),
                end = Offset(this.size.width, this.size.height - adjustedRadius),
                strokeWidth = strokeWidth
            )
        }
        // The left line mirrors the right one at half a stroke from x = 0, running from radius
        // down to the full height.
        BorderPosition.LEFT -> {
            drawLine(
                color = color,
                start = Offset(adjustedRadius, radius),
                end = Offset(adjustedRadius, this.size.height),
                strokeWidth = strokeWidth
            )
        }
    }
}
