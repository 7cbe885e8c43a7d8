/*
 * Toggles a pill item's selected flag inside a Compose snapshot list, called as a function with
 * index and item.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class PillGroupItemToggle(
    private val items: SnapshotStateList<PillGroupItem>

) : (Int, PillGroupItem) -> Unit {
    override fun invoke(index: Int, item: PillGroupItem) {
        // The new flag is the negation of the passed item's value, written onto the element stored
        // at that index.
        items[index].selected = !item.selected
        items[index] = item
    }
}
