/*
 * Same write as the first callback: the item at index becomes a copy with the new checked flag,
 * recomposing readers of the list.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class CheckboxGroupPreviewSecondChange(
    private val items: SnapshotStateList<CheckboxGroupItem<Int>>
) : (Int, CheckboxGroupItem<Int>, Boolean) -> Unit {
    override fun invoke(index: Int, item: CheckboxGroupItem<Int>, checked: Boolean) {
        items[index] = item.copy(checked = checked)
    }
}
