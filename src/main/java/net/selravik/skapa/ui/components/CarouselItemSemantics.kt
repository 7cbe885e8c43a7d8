/*
 * Sets a carousel page's accessibility semantics: its cell position and, when a skip listing is
 * given, a description plus a focus-moving custom action.
 */
package net.selravik.skapa.ui.components

import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import net.selravik.skapa.ui.util.A11ySkipListing

internal class CarouselItemSemantics(
  private val page: Int,
  private val a11ySkipListing: A11ySkipListing?,
) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    // Arguments are row 0, one row, column page, one column, so page 2 is announced as the third
    // cell of a single row.
    semantics.collectionItemInfo = CollectionItemInfo(0, 1, page, 1)

    // Without a skip listing, the node carries only its position, with no description or actions.
    if (a11ySkipListing != null) {
      semantics.contentDescription = a11ySkipListing.listTitle
      semantics.customActions = listOf(
        CustomAccessibilityAction(
          label = a11ySkipListing.actionLabel,
          action = CarouselItemFocusAction(a11ySkipListing),
        ),
      )
    }
  }
}
