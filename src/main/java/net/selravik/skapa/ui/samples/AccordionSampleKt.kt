package net.selravik.skapa.ui.samples

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.ui.components.Accordion
import net.selravik.skapa.ui.components.AccordionSize
import net.selravik.skapa.ui.components.LeadingContent

// ----- Sample Usages ----
@Composable
private fun AccordionLeadingContentSample() {
  // Starts expanded. onToggle writes the new value back, and that is the only place isOpen
  // changes.
  var isOpen by remember { mutableStateOf(true) }
  Accordion(
    title = "Title",
    leadingContent = LeadingContent.Icon(
      R.drawable.leadingIcon,
      "",
      Alignment.CenterVertically,
      Color.Unspecified
    ),
    caption = "Caption",
    isOpen = isOpen,
    size = AccordionSize.Medium,
    showDividerWhenClosed = true,
    horizontalPadding = 0.dp,
    onToggle = { isOpen = it }
  ) {
  }
}

/**
 * Same as the sample above but with no leading content. Its state likewise starts open and changes
 * only through onToggle.
 */
@Composable
private fun AccordionSample() {
  var isOpen by remember { mutableStateOf(true) }
  Accordion(
    title = "Title",
    caption = "Caption",
    isOpen = isOpen,
    size = AccordionSize.Medium,
    showDividerWhenClosed = true,
    horizontalPadding = 0.dp,
    onToggle = { isOpen = it }
  ) {
  }
}
