/*
 * Draws a two-state toggle as a rounded track with a sliding knob that responds to taps,
 * horizontal drags and the keyboard, and also offers a labelled form that wraps it in a row. The
 * plain Switch gets a swipeable state from rememberSwipeableStateFor. That state's pixel offset
 * sets where DrawSwitch places the knob and how opaque the knob's icon is, while DrawTrack paints
 * the track behind it. The caller owns the checked value: clicks report the new value through
 * toggleable, and drags report it once the swipe settles. If the caller does not update checked,
 * the knob animates back. The labelled Switch reuses the plain one with the same interaction
 * source, so presses and focus on the row show on the knob.
 */
package net.selravik.skapa.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.ripple
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.foundation.SkapaShapes
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.alignComponentToFirstLineLabel
import net.selravik.skapa.ui.calculateTextStyleHeightInPx
import net.selravik.skapa.ui.util.focusableWithBorder
import net.selravik.skapa.ui.util.keyboardFocusRequester

/**
 * Composable for Switch component which represent toggle functionality.
 *
 * ```
 * Switch(
 *     checked = true,
 *     onCheckedChange = {},
 *     modifier = Modifier,
 *     enabled = true,
 *     variant = SwitchVariant.Emphasised)
 * ```
 *
 * @param checked Whether or not this Switch is Checked.
 * @param onCheckedChange Callback to be invoked when Toggle Switch is clicked.
 * @param modifier Modifier to be applied to the layout of the Switch.
 * @param enabled Controls the enabled state of the Switch. When false, this Switch will not be
 *   clickable.
 * @param variant Variant type of the Switch [Emphasised, Prominent].
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s
 *   for this Switch. You can create and pass in your own remembered
 *   [MutableInteractionSource] if you want to observe [Interaction]s and customize the appearance
 *   / behavior of this Switch in different [Interaction]s.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun Switch(
  checked: Boolean,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  variant: SwitchVariant = SwitchVariant.Emphasised,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  onCheckedChange: ((Boolean) -> Unit)? = null,
) {
  // Focus state feeds the focus border and is collected from the same source that toggleable and
  // swipeable emit into.
  val isFocused = interactionSource.collectIsFocusedAsState()
  val density = LocalDensity.current
  // With no callback the swipe gesture is disabled below, so the empty lambda only fills the
  // parameter.
  val state = rememberSwipeableStateFor(value = checked, onCheckedChange ?: {})
  // The two anchors in pixels: the knob rests at the start offset when unchecked and at the
  // path-length offset when checked.
  val knobStartPx = with(density) { SwitchProps.knobPathStart.toPx() }
  val knobEndPx = with(density) { SwitchProps.knobPathLength.toPx() }

  // In right-to-left layouts the drag direction is reversed, so swiping toward the end still means
  // checked.
  val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

  val colors = SwitchProps.colors(SwitchProps.style(variant = variant))

  Box(
    modifier =
      modifier
        .then(
          if (onCheckedChange != null) {
            // Taps only report the flipped value to the caller; the knob moves later, when checked
            // changes and rememberSwipeableStateFor animates to it. Without a callback, only the
            // Switch role is exposed and nothing is clickable.
            Modifier.toggleable(
              value = checked,
              interactionSource = interactionSource,
              role = Role.Switch,
              enabled = enabled,
              indication = null,
              onValueChange = onCheckedChange,
            )
          } else Modifier.semantics { role = Role.Switch },
        )
        .swipeable(
          state = state,
          anchors = mapOf(knobStartPx to false, knobEndPx to true),
          orientation = Orientation.Horizontal,
          enabled = enabled && onCheckedChange != null,
          reverseDirection = isRtl,
          interactionSource = interactionSource,
          thresholds = { _, _ -> FractionalThreshold(0.5f) },
          resistance = null,
        )
        .focusableWithBorder(
          isFocused,
          enabled,
          (SwitchProps.trackHeight * 2),

        )
        .keyboardFocusRequester({ onCheckedChange?.invoke(!checked) })
        .wrapContentSize(Alignment.Center)
        .requiredSize(width = SwitchProps.trackWidth, height = SwitchProps.trackHeight),
  ) {
    // The offset is read inside the Box so that knob movement only recomposes this content.
    val offset by state.offset
    val trackColor by colors.trackColor(enabled = enabled, checked = checked)
    val thumbColor by colors.thumbColor(enabled = enabled, checked = checked)
    // The track gets an animated colour, so it fades between states instead of snapping.
    DrawTrack(
      trackColor =
        animateColorAsState(
            targetValue = trackColor,
            animationSpec = SwitchProps.trackColorAnimationSpec,
          )
          .value,
      trackWidth = SwitchProps.trackWidth,
      trackHeight = SwitchProps.trackHeight,
    )

    // knobProgress maps the offset to 0..1 between the anchors. For example, with anchors at 4px
    // and 24px, an offset of 14px gives 0.5, and knobValue 14 places the knob 14px from the start
    // edge.
    DrawSwitch(
      knobColor = thumbColor,
      trackColor = trackColor,
      knobValue = offset.roundToInt(),
      knobProgress = (offset - knobStartPx) / (knobEndPx - knobStartPx),
      enabled = enabled,
      interactionSource = interactionSource,
    )
  }
}

/**
 * Paints the track as one thick line with round caps filling the Box.
 */
@Composable
private fun BoxScope.DrawTrack(trackColor: Color, trackWidth: Dp, trackHeight: Dp) {
  Canvas(modifier = Modifier.align(Alignment.Center).fillMaxSize()) {
    // The stroke is as thick as the track is high, and each end is inset by half the height so the
    // round caps reach the edges. For a track 40 wide and 20 high, the line runs from 10 to 30 and
    // the caps extend to 0 and 40.
    val strokeWidth = trackHeight.toPx()
    val x = trackHeight.toPx() / 2
    drawLine(
      strokeWidth = strokeWidth,
      color = trackColor,
      cap = StrokeCap.Round,
      start = Offset(x = x, y = center.y),
      end = Offset(x = trackWidth.toPx() - x, y = center.y),
    )
  }
}

/**
 * Draws the knob at knobValue pixels from the start edge and raises its shadow while it is pressed
 * or dragged.
 */
@Composable
private fun BoxScope.DrawSwitch(
  knobColor: Color,
  trackColor: Color,
  knobValue: Int,
  knobProgress: Float,
  enabled: Boolean,
  interactionSource: InteractionSource,
) {
  // Holds the presses and drags that are still active. Release, Cancel and Stop events remove the
  // matching start object, so the list is empty only when every gesture has ended.
  val interactionList = remember { mutableStateListOf<Interaction>() }
  // The collector restarts if a different interaction source is passed in.
  LaunchedEffect(interactionSource) {
    interactionSource.interactions.collect { interaction ->
      when (interaction) {
        is PressInteraction.Press -> interactionList.add(interaction)
        is PressInteraction.Release -> interactionList.remove(interaction.press)
        is PressInteraction.Cancel -> interactionList.remove(interaction.press)
        is DragInteraction.Start -> interactionList.add(interaction)
        // DragInteraction.Stop and DragInteraction.Cancel are tied to
        // DragInteraction.Start.
        is DragInteraction.Stop -> interactionList.remove(interaction.start)
        is DragInteraction.Cancel -> interactionList.remove(interaction.start)
      }
    }
  }
  // Any active press or drag lifts the knob to the pressed elevation.
  val elevation =
    if (interactionList.isNotEmpty()) SwitchProps.knobPressedElevation
    else SwitchProps.knobDefaultElevation

  val modifierBackgroundColor =
    if (enabled) {
      // When enabled and an elevation overlay is provided, the fill is tinted for the total
      // elevation (surrounding plus knob). With no overlay, or when disabled, the plain knob
      // colour is used.
      LocalElevationOverlay.current?.apply(
        color = knobColor,
        elevation = LocalAbsoluteElevation.current + elevation,
      ) ?: knobColor
    } else knobColor

  val isFocused by interactionSource.collectIsFocusedAsState()
  // The unbounded ripple around the knob is turned off while focused, leaving the focus border as
  // the only highlight.
  val rippleIndication =
    ripple(bounded = false, radius = SwitchProps.knobRippleRadius, color = Color.Unspecified)

  // The knob is positioned by a pixel offset from the start-centre of the track. The graphicsLayer
  // comes after background, so its alpha fades only the icon, from invisible at the unchecked
  // anchor to opaque at the checked one.
  Box(
    modifier =
      Modifier.align(Alignment.CenterStart)
        .offset { IntOffset(knobValue, 0) }
        .indication(
          interactionSource = interactionSource,
          indication = if (isFocused) null else rippleIndication,
        )
        .requiredSize(size = SwitchProps.knobDiameter)
        .shadow(elevation = elevation, shape = SkapaShapes.radiusCap, clip = false)
        .background(color = modifierBackgroundColor, shape = SkapaShapes.radiusCap)
        .graphicsLayer(alpha = knobProgress),
  ) {
    // The icon is tinted with the unanimated track colour, so it matches the target state at once.
    Icon(
      painter = painterResource(id = R.drawable.switch_knob_icon),
      tint = trackColor,
      contentDescription = null,
      modifier = Modifier.align(Alignment.Center),
    )
  }
}

/**
 * Keeps a SwipeableState in two-way sync with an externally owned value.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun <T : Any> rememberSwipeableStateFor(value: T, onValueChange: (T) -> Unit): SwipeableState<T> {
  val swipeableState =
    rememberSwipeableState(
      initialValue = value,
      animationSpec = SwitchProps.swipeAnimationSpec,
    )
  // Toggled only to restart the animation effect when a settled swipe needs re-checking against
  // value.
  val forceAnimationCheck = remember { mutableStateOf(false) }
  // Runs when the caller's value changes, for example after a tap, and animates the knob to it if
  // it is not already there.
  LaunchedEffect(value, forceAnimationCheck.value) {
    if (value != swipeableState.currentValue) {
      swipeableState.animateTo(value)
    }
  }
  // Runs when a swipe settles on a new value. If that value differs from the caller's, it reports
  // it and flips the flag. For example, dragging from false to true calls onValueChange(true); if
  // the caller keeps value false, the restarted effect above animates the knob back to false.
  DisposableEffect(swipeableState.currentValue) {
    if (value != swipeableState.currentValue) {
      onValueChange(swipeableState.currentValue)
      forceAnimationCheck.value = !forceAnimationCheck.value
    }
    onDispose {}
  }
  return swipeableState
}

/**
 * Composable for Switch component which represent toggle functionality.
 *
 * ```
 * Switch(
 *     label = "Label",
 *     checked = true,
 *     onCheckedChange = {},
 *     modifier = Modifier,
 *     enabled = true,
 *     variant = SwitchVariant.Emphasised)
 * ```
 *
 * @param label Text shown next to the Switch.
 * @param checked Whether or not this Switch is Checked.
 * @param onCheckedChange Callback to be invoked when Toggle Switch is clicked.
 * @param modifier Modifier to be applied to the layout of the Switch.
 * @param enabled Controls the enabled state of the Switch. When false, this Switch will not be
 *   clickable.
 * @param variant Variant type of the Switch [Emphasised, Prominent].
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s
 *   for this Switch. You can create and pass in your own remembered
 *   [MutableInteractionSource] if you want to observe [Interaction]s and customize the appearance
 *   / behavior of this Switch in different [Interaction]s.
 */
@Composable
public fun Switch(
  label: String,
  checked: Boolean,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  variant: SwitchVariant = SwitchVariant.Emphasised,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  onCheckedChange: ((Boolean) -> Unit)? = null,
) {
  // The 300-spacing minimum size is applied before the caller's modifier, so the caller can only
  // enlarge it. The whole row, label included, is the toggle target.
  Row(
    modifier =
      Modifier.defaultMinSize(minWidth = Spacing.space300, minHeight = Spacing.space300)
        .then(modifier)
        .then(
          if (onCheckedChange != null) {
            Modifier.toggleable(
              value = checked,
              interactionSource = interactionSource,
              role = Role.Switch,
              enabled = enabled,
              indication = null,
              onValueChange = onCheckedChange,
            )
          } else Modifier.semantics { role = Role.Switch },
        )
        .padding(
          top = Spacing.space75,
          end = Spacing.space50,
          bottom = Spacing.space75,
        ),
    verticalAlignment = Alignment.Top,
  ) {
    // The label style is measured here so the Switch can be lined up with the first line of text.
    val style = SkapaTheme.typesets.body.bodyM
    val fontHeightPx = calculateTextStyleHeightInPx(style)
    // The inner Switch's semantics are cleared so that only the row is announced as a switch.
    // Sharing interactionSource lets a press on the label lift and ripple the knob.
    Switch(
      modifier =
        Modifier.alignBy { alignComponentToFirstLineLabel(it.measuredHeight, fontHeightPx) }
          .clearAndSetSemantics {},
      checked = checked,
      enabled = enabled,
      variant = variant,
      interactionSource = interactionSource,
      onCheckedChange = onCheckedChange,
    )

    // The label sits on its baseline next to the Switch's alignment line and takes the disabled
    // colour when enabled is false.
    Text(
      text = label,
      style = style,
      color =
        if (enabled) SkapaTheme.colors.textAndIcon2 else SkapaTheme.colors.interactiveDisabled1,
      modifier = Modifier.alignByBaseline().padding(start = Spacing.space100),
    )
  }
}

/**
 * Preview of the plain Switch, with its state kept across configuration changes by
 * rememberSaveable.
 */
@Composable
@Preview
fun SwitchPreview() {
  var state by rememberSaveable { mutableStateOf(true) }
  Switch(
    modifier = Modifier.padding(8.dp),
    checked = state,
    onCheckedChange = { state = it },
  )
}

/**
 * Preview of labelled switches under the system dark-mode theme.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
@Preview
fun SwitchPreviewWithLabel() {
  SkapaTheme(isSystemInDarkTheme()) {
    FlowColumn(modifier = Modifier.padding(PaddingValues(8.dp))) {
      // All three switches share this one value, so toggling either enabled switch moves the
      // others too.
      var checked by remember { mutableStateOf(true) }
      Switch(
        label = "Emphasised",
        checked = checked,
        onCheckedChange = { checked = it },
      )

      // The "Prominent" label is shown with the Subtle variant.
      Switch(
        label = "Prominent",
        variant = SwitchVariant.Subtle,
        checked = checked,
        onCheckedChange = { checked = it },
      )

      // Disabled and given a no-op callback, this switch shows the shared value but cannot change
      // it.
      Switch(
        label = "Emphasised disabled",
        checked = checked,
        enabled = false,
        onCheckedChange = {},
      )
    }
  }
}
