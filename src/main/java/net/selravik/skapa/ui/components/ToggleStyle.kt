/*
 * Holds the text style and colors for a Toggle and resolves enabled and selection state into
 * border and content colors during composition. Callers read textStyle directly. They ask
 * borderColor and contentColor, both composable, for State objects that rememberUpdatedState keeps
 * current. Equality, hashing and toString cover all seven constructor values.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Different styles that a Toggle uses.
 */
class ToggleStyle internal constructor(
  val textStyle: TextStyle,
  private val contentColor: Color,
  private val backgroundColor: Color,
  private val borderSelectedColor: Color,
  private val borderUnselectedColor: Color,
  private val borderDisabledColor: Color,
  private val disabledContentColor: Color,
) {
  @Composable
  fun borderColor(enabled: Boolean, isSelected: Boolean): State<Color> =
    rememberUpdatedState(
      when {
        // Disabled is checked first, so it wins over selection: enabled = false with isSelected =
        // true still gives borderDisabledColor.
        !enabled -> borderDisabledColor
        // Reached only for enabled toggles: enabled and selected gives borderSelectedColor, while
        // enabled and unselected falls to borderUnselectedColor.
        isSelected -> borderSelectedColor
        else -> borderUnselectedColor
      },
    )

  /**
   * As in the border, a disabled toggle always shows disabledContentColor, whatever its selection.
   */
  @Composable
  fun contentColor(enabled: Boolean): State<Color> =
    rememberUpdatedState(
      if (!enabled) disabledContentColor else contentColor,
    )

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToggleStyle) return false

    if (textStyle != other.textStyle) return false
    if (contentColor != other.contentColor) return false
    if (backgroundColor != other.backgroundColor) return false
    if (borderSelectedColor != other.borderSelectedColor) return false
    if (borderUnselectedColor != other.borderUnselectedColor) return false
    if (borderDisabledColor != other.borderDisabledColor) return false
    if (disabledContentColor != other.disabledContentColor) return false

    return true
  }

  /**
   * Combines the fields in the same order that equals checks them, starting from textStyle, so
   * equal styles hash alike.
   */
  override fun hashCode(): Int {
    var result = textStyle.hashCode()
    result = 31 * result + contentColor.hashCode()
    result = 31 * result + backgroundColor.hashCode()
    result = 31 * result + borderSelectedColor.hashCode()
    result = 31 * result + borderUnselectedColor.hashCode()
    result = 31 * result + borderDisabledColor.hashCode()
    result = 31 * result + disabledContentColor.hashCode()
    return result
  }

  override fun toString(): String =
    "ToggleStyle(textStyle=$textStyle, " +
      "contentColor=$contentColor, " +
      "backgroundColor=$backgroundColor, " +
      "borderSelectedColor=$borderSelectedColor, " +
      "borderUnselectedColor=$borderUnselectedColor, " +
      "borderDisabledColor=$borderDisabledColor, " +
      "disabledContentColor=$disabledContentColor)"
}
