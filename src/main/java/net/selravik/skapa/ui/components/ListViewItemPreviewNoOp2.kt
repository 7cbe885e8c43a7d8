/*
 * Empty click callback for the read-only preview list item.
 */
package net.selravik.skapa.ui.components

internal val listViewItemPreviewNoOp2: () -> Unit = {}
