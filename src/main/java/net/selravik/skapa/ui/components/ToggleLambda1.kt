/*
 * Previews ToggleWithLabel in four variants: two-item and three-item label lists, each shown
 * enabled and then disabled. All four toggles read one shared selected index. Each callback writes
 * the chosen index back into that state, so a selection made in any toggle updates all four on the
 * next recomposition.
 */
package net.selravik.skapa.ui.components

import net.selravik.skapa.ui.components.ToggleIconItem.Text as LabelItem
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val ToggleLambda1: @Composable () -> Unit = {
  Column(
          Modifier
              .padding(
              start = 8.dp
          )
  ) {
    // The state is kept in remember so the index survives recomposition. It starts at 0, the first
    // item.
    val tv = remember { mutableStateOf(0) }
    val selectedLabel = tv
    val unselectedTextOne =
        listOf(
            LabelItem("Label", true),
            LabelItem("Label", true)
        )
    // Same two items as the first list, plus a third item whose flag is false.
    val unselectedTextTwo =
        listOf(
            LabelItem("Label", true),
            LabelItem("Label", true),
            LabelItem("Label", false)
        )
    ToggleWithLabel(
            items = unselectedTextOne,
            selected = selectedLabel.value
    ) { selectedLabel.value = it }
    ToggleWithLabel(
            items = unselectedTextTwo,
            selected = selectedLabel.value
    ) { selectedLabel.value = it }
    ToggleWithLabel(
            items = unselectedTextOne,
            selected = selectedLabel.value,
            disabled = true
    ) { selectedLabel.value = it }
    ToggleWithLabel(
            items = unselectedTextTwo,
            selected = selectedLabel.value,
            disabled = true
    ) { selectedLabel.value = it }
  }
}
