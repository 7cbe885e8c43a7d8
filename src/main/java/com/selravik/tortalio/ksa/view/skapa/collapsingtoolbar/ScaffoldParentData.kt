/*
 * Holds an optional alignment as parent data for scaffold children.
 */
package com.selravik.tortalio.ksa.view.skapa.collapsingtoolbar

import androidx.compose.ui.Alignment

private data class ScaffoldParentData(
    val alignment: Alignment? = null
)
