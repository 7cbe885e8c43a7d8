package net.selravik.skapa.ui.components

import androidx.compose.ui.layout.Placeable

/**
 * One line of a [FlowRow] while it is measured: its measured items, the width they take with the
 * spacing after each, and the height of the tallest.
 */
internal class ActionButtonBinding(
    val items: MutableList<Placeable>,
    var width: Int,
    var height: Int,
) {
    fun isNotEmpty(): Boolean = items.isNotEmpty()
}
