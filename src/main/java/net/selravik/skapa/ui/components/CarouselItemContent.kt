/*
 * Renders one carousel page as a lazy list item. A Box optionally stretches it to the parent's
 * full width and animates its moves. It merges its children into one accessibility node with
 * CarouselItemSemantics, and the page index is passed on to the wrapped content.
 */
package net.selravik.skapa.ui.components

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import net.selravik.skapa.foundation.EasingCurves
import net.selravik.skapa.ui.util.A11ySkipListing

@ExperimentalFoundationApi
internal class CarouselItemContent(
  private val fillParent: Boolean,
  private val modifier: Modifier,
  private val a11ySkipListing: A11ySkipListing?,
  private val content: @Composable() (Int) -> Unit,
) : @Composable() (LazyItemScope, Int) -> Unit {
  @Composable
  override fun invoke(items: LazyItemScope, page: Int) {
    // When fillParent is false, a plain Modifier is used, so the chained then() adds nothing and
    // the item keeps its own width.
    val onPageChangedModifier = if (fillParent) {
      items.run {
        Modifier.fillParentMaxWidth()
      }
    } else {
      Modifier
    }
    val animatedItemPlacementModifier = items.run {
      // When items are reordered, each one slides to its new slot over 400 ms instead of jumping
      // there.
      Modifier.animateItemPlacement(
        animationSpec = tween(
          durationMillis = 400,
          easing = EasingCurves.easeEasy,
        ),
      )
    }
    Box(
      modifier = modifier
        .then(onPageChangedModifier)
        .then(animatedItemPlacementModifier)
        .semantics(
          mergeDescendants = true,
          properties = remember(page, a11ySkipListing) {
            // Keyed on page and a11ySkipListing, so the semantics block is rebuilt only when one
            // of them changes.
            CarouselItemSemantics(page, a11ySkipListing)
          },
        ),
      contentAlignment = Alignment.Center,
    ) {
      content(page)
    }
  }
}
