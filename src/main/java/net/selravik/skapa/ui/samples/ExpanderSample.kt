/*
 * Shows a heading, a paragraph and a Paragraph-variant Expander in a column spaced by
 * Spacing.space100. The expander's open state is a remembered boolean that its onClick writes
 * back.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.Expander
import net.selravik.skapa.ui.components.ExpanderVariant

@Composable
internal fun ExpanderSample() {
  // The state starts true, so the expander is first composed open, and remember keeps the value
  // across recompositions.
  var isParagraphOpen by remember { mutableStateOf(true) }
  Column(verticalArrangement = spacedBy(Spacing.space100)) {
    Text(
        text = "Paragraph Expander",
        style = SkapaTheme.typography.h6,
    )
    Text(
        text =
            "Paragraph expanders are basic variants that expand and collapse truncated text. Paragraph expanders are basic variants that expand and collapse truncated text.",
    )
    Expander(
        labelOpen = "Read less",
        labelClosed = "Read more",
        open = isParagraphOpen,
        variant = ExpanderVariant.Paragraph,
        onClick = { isParagraphOpen = it },
        content = {},

    )
  }
}
