package net.selravik.skapa.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.alignComponentToFirstLineLabel

/**
 * Status is visual signifier that is rendered in the form of a circle, that attempts to notify
 * users of a status related to the corresponding or peer component it is relative to.
 *
 * This is often in the form of alerting users to critical information in relation to its peer
 * component.
 *
 * @param variant visual color style of the [StatusVariant.Low], [StatusVariant.Indeterminate],
 *   [StatusVariant.Available], or [StatusVariant.Unavailable] shown in [Status]
 * @param modifier typically [Status] should always be paired with supplemental readable component.
 * @param small determine if the small size should be used instead.
 */
@Composable
public fun Status(
  variant: StatusVariant,
  modifier: Modifier = Modifier,
  small: Boolean = false,
) {
  var scale = calculateScaleByFontSize()

  // Small always uses the fixed small size; otherwise the font-based scale never drops below
  // minProportionalSize.
  scale = if (isSmall(small, LocalTextStyle.current.fontSize)) {
    StatusProps.smallSize
  } else {
    max(StatusProps.minProportionalSize, scale)
  }

  val color = StatusProps.color(variant)

  // The caller's modifier comes after size(scale), so an earlier size constraint limits any size
  // the caller sets.
  Canvas(
    modifier = Modifier
      .defaultMinSize(
        minWidth = StatusProps.smallSize,
        minHeight = StatusProps.smallSize,
      )
      .size(scale)
      .semantics { role = Role.Image }
      .then(modifier)
  ) {
    // The stroke is one sixth of the diameter; a 12dp dot gets a 2dp stroke.
    val strokeWidth = (scale / 6).toPx()
    val diameterInPx = scale.toPx()
    val radiusInPx = diameterInPx / 2

    // A small dot is always a filled circle, whatever the variant.
    if (small) {
      drawCircle(
        color = color,
        radius = radiusInPx,
      )
      return@Canvas // == return
    }

    when (variant) {
      StatusVariant.Available -> drawCircle(
        color = color,
        radius = radiusInPx,
      )

      // The stroke is centred on the path, so the radius is reduced by half the stroke to keep the
      // ring inside the bounds.
      StatusVariant.Unavailable -> drawCircle(
        color = color,
        radius = radiusInPx - strokeWidth / 2,
        style = Stroke(strokeWidth),
      )

      // The 45° rotation around the centre turns the horizontal line into a diagonal slash through
      // the ring.
      StatusVariant.Indeterminate -> withTransform(
        transformBlock = {
          rotate(
            45f,
            center
          )
        },
        drawBlock = {
          drawCircle(
            color = color,
            radius = radiusInPx - strokeWidth / 2,
            style = Stroke(strokeWidth),
          )
          drawLine(
            color = color,
            start = Offset(0f, radiusInPx),
            end = Offset(radiusInPx * 2f, radiusInPx),
            strokeWidth = strokeWidth
          )
        }
      )

      StatusVariant.Low -> {
        drawCircle(
          color = color,
          radius = radiusInPx - strokeWidth / 2,
          style = Stroke(strokeWidth),
        )

        // Angles run clockwise from the 3 o'clock position, so a 180° sweep with useCenter fills
        // the lower half.
        drawArc(
          color = color,
          startAngle = 0f,
          sweepAngle = 180f,
          useCenter = true
        )
      }

      else -> {
      }
    }
  }
}

/**
 * Status is visual signifier that is rendered in the form of a circle, that attempts to notify
 * users of a status related to the corresponding or peer component it is relative to.
 *
 * This is often in the form of alerting users to critical information in relation to its peer
 * component.
 *
 * @param label use as anchor for [Status] position along with [dotPosition]
 * @param modifier typically [Status] should always be paired with supplemental readable component.
 * @param dotPosition determine should [Status] be rendered in leading or trailing of [label]
 * @param fontSize use to set [label] size value or use typesets default value
 * @param small determine if the small size should be used instead.
 */
@Composable
public fun Status(
  label: String,
  variant: StatusVariant,
  modifier: Modifier = Modifier,
  dotPosition: StatusPosition = StatusPosition.LEADING,
  fontSize: TextUnit = StatusProps.defaultTextSize,
  small: Boolean = false,
) {
  // Uses the same small rule as the dot, so a small status ignores fontSize and uses bodyS.
  val smallStatus = isSmall(small, fontSize)

  val typography = if (smallStatus) {
    SkapaTheme.typesets.body.bodyS
  } else {
    SkapaTheme.typesets.body.bodyM.copy(fontSize = fontSize)
  }

  // Uses the chosen typography's size, so dot alignment matches the text actually drawn.
  val fontHeightPx = with(LocalDensity.current) { typography.fontSize.toPx() }

  ProvideTextStyle(typography.copy(color = SkapaTheme.colors.textAndIcon2)) {
    // Computed inside ProvideTextStyle so the scale is read from the label's typography, not the
    // caller's text style.
    val dotSpacing = max(Spacing.space50, calculateScaleByFontSize())

    Row(
      modifier = modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      if (dotPosition == StatusPosition.LEADING) {
        // The dot's alignment line is matched to the label's first baseline, keeping it level with
        // the first line of wrapped text.
        Status(
          variant,
          Modifier.alignBy { alignComponentToFirstLineLabel(it.measuredHeight, fontHeightPx) },
          smallStatus
        )
        Spacer(
          Modifier.width(dotSpacing)
        )
      }

      // fill = false lets a long label shrink and wrap without taking the full row width.
      Text(
        text = label,
        modifier = Modifier
          .weight(1f, fill = false)
          .alignByBaseline()
      )

      if (dotPosition == StatusPosition.TRAILING) {
        Spacer(
          Modifier.width(Spacing.space50)
        )
        Status(
          variant,
          Modifier.alignBy { alignComponentToFirstLineLabel(it.measuredHeight, fontHeightPx) },
          smallStatus
        )
        Spacer(
          Modifier.width(dotSpacing)
        )
      }
    }
  }
}

@Preview
@Composable
fun StatusPreview() {
  SkapaTheme {
    Column(
      verticalArrangement = Arrangement.spacedBy(Spacing.space50),
      horizontalAlignment = Alignment.CenterHorizontally,
      modifier = Modifier.fillMaxWidth()
    ) {
      StatusVariant.values().forEach { color ->
        Status(label = color.name, variant = color, dotPosition = StatusPosition.TRAILING)
      }

      // should confirm that status icon don't look related to label.
      Status(
        "offline.",
        variant = StatusVariant.Unavailable,
        fontSize = 48.sp
      )
    }
  }
}

@Composable
private fun calculateScaleByFontSize(): Dp {
  val configuration = LocalConfiguration.current
  val density = LocalDensity.current
  val textStyle = LocalTextStyle.current

  return with(density) {
    // For example, 16sp at font scale 1.0 gives 6.4sp, converted to Dp through the current
    // density.
    textStyle.fontSize.times(configuration.fontScale)
      .times(0.4)
      .toDp()
  }
}

// Small when requested explicitly or when the text is below the default text size.
@Composable
private fun isSmall(small: Boolean, fontSize: TextUnit): Boolean =
  small || fontSize < StatusProps.defaultTextSize
