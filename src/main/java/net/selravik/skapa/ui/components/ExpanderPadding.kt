package net.selravik.skapa.ui.components

import androidx.compose.ui.unit.Dp
import net.selravik.skapa.foundation.Spacing

internal object ExpanderPadding {

  /** Returns the padding for the given [ExpanderVariant]. */
  fun padding(variant: ExpanderVariant): Dp = when (variant) {
    // Exhaustive over ExpanderVariant. A new variant needs its own padding here.
    ExpanderVariant.Default -> Spacing.space200
    ExpanderVariant.Paragraph -> Spacing.space75
  }
}
