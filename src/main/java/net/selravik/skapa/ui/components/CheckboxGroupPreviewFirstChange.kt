/*
 * Checked-change callback that replaces the item at the given index with a copy carrying the new
 * checked value. Writing to the snapshot list triggers recomposition.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class CheckboxGroupPreviewFirstChange(
    private val items: SnapshotStateList<CheckboxGroupItem<Int>>
) : (Int, CheckboxGroupItem<Int>, Boolean) -> Unit {
    override fun invoke(index: Int, item: CheckboxGroupItem<Int>, checked: Boolean) {
        // An index outside the list throws IndexOutOfBoundsException.
        items[index] = item.copy(checked = checked)
    }
}
