/*
 * Bundles an input field's layout height, width, measured placeables and single-line flag into a
 * function over Placeable.PlacementScope. Invoking it during a layout's placement step forwards
 * every value unchanged to placeChildren, together with the scope.
 */
package net.selravik.skapa.ui.components

import androidx.compose.ui.layout.Placeable

/**
 * Places the measured children of [BaseInputField].
 */
private class BaseInputFieldMeasureBlock(private val height: Int, private val width: Int, private val labelPlaceable: Placeable, private val leadingPlaceable: Placeable, private val trailingPlaceable: Placeable, private val textFieldPlaceable: Placeable, private val helperPlaceable: Placeable, private val borderPlaceable: Placeable, private val singleLine: Boolean) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(receiver: Placeable.PlacementScope) {
        placeChildren(receiver, height, width, labelPlaceable, leadingPlaceable, trailingPlaceable, textFieldPlaceable, helperPlaceable, borderPlaceable, singleLine)
    }
}
