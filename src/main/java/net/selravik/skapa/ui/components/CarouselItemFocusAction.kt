/*
 * Accessibility action that requests focus on the skip listing's next-item focus requester and
 * always reports the action as handled.
 */
package net.selravik.skapa.ui.components

import net.selravik.skapa.ui.util.A11ySkipListing

internal class CarouselItemFocusAction(
  private val a11ySkipListing: A11ySkipListing,
) : () -> Boolean {
  override fun invoke(): Boolean {
    a11ySkipListing.nextItemFocusRequester.requestFocus()
    return true
  }
}
