/*
 * Pairs an image painter with the content description text shown for it.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.ui.graphics.painter.Painter

internal data class ImageItem(val image: Painter, val contentDes: String)
