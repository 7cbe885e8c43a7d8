/*
 * Lists every SkapaAspectRatio value: lambda-3 places lambda-2 on an elevation2 Surface, and
 * lambda-2 shows each value's name as a heading, followed by a 100 dp wide AspectRatioBox with
 * empty content.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTheme

/** Shared composable lambda instances for the AspectRatioBox component. */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:function-signature")
object `ComposableSingletons$AspectRatioBoxKt` {
  // Empty content shown inside each aspect ratio box.
  internal val `lambda-1`: @Composable BoxScope.() -> Unit = {}

  internal val `lambda-2`: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.space50),
    ) {
      // Rows follow the order that values() returns, and space50 separates every column child,
      // including each label from its box.
      for (aspectRatio: SkapaAspectRatio in SkapaAspectRatio.values()) {
        Text(
            aspectRatio.toString(),
            style = SkapaTheme.typesets.heading.headingS,
        )
        // Only the width is fixed here, while the ratio itself is passed to AspectRatioBox.
        AspectRatioBox(
            aspectRatio,
            Modifier.width(100.dp),
            content = `lambda-1`,
        )
      }
    }
  }

  /**
   * One Surface wraps the whole column, so all rows share the elevation2 background.
   */
  internal val `lambda-3`: @Composable () -> Unit = {
    Surface(
        color = SkapaTheme.colors.elevation2,
        content = `lambda-2`,
    )
  }
}
