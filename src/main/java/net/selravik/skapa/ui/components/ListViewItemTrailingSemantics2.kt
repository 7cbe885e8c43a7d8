/*
 * Empty semantics block; applying it sets no semantics properties.
 */
package net.selravik.skapa.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal val listViewItemTrailingSemantics2: SemanticsPropertyReceiver.() -> Unit = { }
