package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MenuDefaults
import androidx.compose.runtime.Composable

/**
 * The menu of a [Select]: its [items], how each is drawn, what picking one and dismissing the menu
 * do, whether the menu takes the field's width ([fluidMenu]) and the padding of each item.
 */
class SelectItemsParams<T>(
    val items: List<T>,
    val itemContent: @Composable (T) -> Unit,
    val onItemSelected: (T) -> Unit,
    val onDismissRequest: () -> Unit,
    val fluidMenu: Boolean = true,
    val itemContentPadding: PaddingValues = MenuDefaults.DropdownMenuItemContentPadding,
)
