/*
 * Holds the colors, sizes, paddings and focus border type for a DualButton, and turns press and
 * enabled state into colors during composition. Callers read borderColor, dividerColor,
 * focusedBorderType, buttonSize, contentPadding and outerPadding directly. The private colors are
 * reached only through backgroundColor and contentColor, which must be called from a composable.
 * Styles compare, hash and print by all eleven constructor values, so two styles built from equal
 * values are interchangeable.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import net.selravik.skapa.ui.util.FocusBorderType

/**
 * Different styles that a DualButton uses.
 */
class DualButtonStyle internal constructor(
  private val contentColor: Color,
  private val backgroundColor: Color,
  val borderColor: Color,
  private val disabledContentColor: Color,
  private val disabledBackgroundColor: Color,
  private val pressedBackgroundColor: Color,
  val dividerColor: Color,
  val focusedBorderType: FocusBorderType = FocusBorderType.Default,
  val buttonSize: DpSize,
  val contentPadding: Dp,
  val outerPadding: Dp,
) {
  /**
   * Picks pressedBackgroundColor while pressed and backgroundColor otherwise; enabled state plays
   * no part here. rememberUpdatedState keeps one State across recompositions and writes the newly
   * chosen color into it.
   */
  @Composable
  fun backgroundColor(pressed: Boolean): State<Color> =
    rememberUpdatedState(
      if (pressed) pressedBackgroundColor else backgroundColor,
    )

  /**
   * A disabled button always gets disabledContentColor: enabled = false yields
   * disabledContentColor, and enabled = true yields contentColor.
   */
  @Composable
  fun contentColor(enabled: Boolean): State<Color> =
    rememberUpdatedState(
      if (!enabled)
        disabledContentColor
      else contentColor,
    )

  /**
   * Every field must match, including the private colors; keep this list in step with hashCode and
   * the constructor.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DualButtonStyle) return false

    if (contentColor != other.contentColor) return false
    if (backgroundColor != other.backgroundColor) return false
    if (borderColor != other.borderColor) return false
    if (disabledContentColor != other.disabledContentColor) return false
    if (disabledBackgroundColor != other.disabledBackgroundColor) return false
    if (pressedBackgroundColor != other.pressedBackgroundColor) return false
    if (dividerColor != other.dividerColor) return false
    if (focusedBorderType != other.focusedBorderType) return false
    if (buttonSize != other.buttonSize) return false
    if (contentPadding != other.contentPadding) return false
    if (outerPadding != other.outerPadding) return false

    return true
  }

  /**
   * Folds the same eleven fields in the same order as equals with the multiply-by-31 scheme, so
   * equal styles always hash equally.
   */
  override fun hashCode(): Int {
    var result = contentColor.hashCode()
    result = 31 * result + backgroundColor.hashCode()
    result = 31 * result + borderColor.hashCode()
    result = 31 * result + disabledContentColor.hashCode()
    result = 31 * result + disabledBackgroundColor.hashCode()
    result = 31 * result + pressedBackgroundColor.hashCode()
    result = 31 * result + dividerColor.hashCode()
    result = 31 * result + focusedBorderType.hashCode()
    result = 31 * result + buttonSize.hashCode()
    result = 31 * result + contentPadding.hashCode()
    result = 31 * result + outerPadding.hashCode()
    return result
  }

  override fun toString(): String =
    "DualButtonStyle(contentColor=$contentColor, " +
      "backgroundColor=$backgroundColor, " +
      "borderColor=$borderColor, " +
      "disabledContentColor=$disabledContentColor, " +
      "disabledBackgroundColor=$disabledBackgroundColor, " +
      "pressedBackgroundColor=$pressedBackgroundColor, " +
      "dividerColor=$dividerColor, " +
      "focusedBorderType=$focusedBorderType, " +
      "buttonSize=$buttonSize, " +
      "contentPadding=$contentPadding, " +
      "outerPadding=$outerPadding)"
}
