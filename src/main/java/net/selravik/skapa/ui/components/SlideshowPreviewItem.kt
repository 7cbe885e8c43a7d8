/*
 * Draws the painter at the given index of a list of painter and description pairs. It is scaled to
 * fill the width, and the paired string is its content description.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

internal class SlideshowPreviewItem(
  private val listItem: List<Pair<Painter, String>>,
) : @Composable() (Int) -> Unit {
  @Composable
  override fun invoke(index: Int) {
    // An index outside the list throws.
    Image(
      contentScale = ContentScale.FillWidth,
      painter = (listItem[index]).first,
      contentDescription = (listItem[index]).second,
    )
  }
}
