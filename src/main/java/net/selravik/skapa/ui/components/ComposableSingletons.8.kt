package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import icons.IconIds
import net.selravik.skapa.ui.components.ToggleIconItem

/**
 * Each lambda is created once and held in this object, so the same instance is reused on every
 * recomposition.
 */
object ComposableSingletons {
    object ToggleKt {
        /**
         * The index starts at 0, so the first item is active. The callback writes the new index
         * back, and the toggle shows the change only through this remembered state.
         */
        internal val lambda1: @Composable () -> Unit = {
            var selectedIndex by remember { mutableStateOf(0) }
            ToggleWithIcon(
                listOf(
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true),
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true),
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true)
                ),
                activeIndex = selectedIndex,
                onActiveIndexChanged = { selectedIndex = it }
            )
        }

        /**
         * This has the same content as lambda1, but it is a separate lambda, so it keeps its own
         * remembered index.
         */
        internal val lambda2: @Composable () -> Unit = {
            var selectedIndex by remember { mutableStateOf(0) }
            ToggleWithIcon(
                listOf(
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true),
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true),
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true)
                ),
                activeIndex = selectedIndex,
                onActiveIndexChanged = { selectedIndex = it }
            )
        }

        /**
         * All four toggles read and write one index, so picking an item in any of them moves all
         * four together.
         */
        internal val lambda3: @Composable () -> Unit = {
            Column {
                // Shared by all four toggles below
                var selectedIndex by remember { mutableStateOf(0) }
                val items: List<ToggleIconItem> = listOf(
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true),
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true)
                )
                // These items are the same as in the two-item list plus a third, which lets both
                // list sizes be compared side by side.
                val threeItems: List<ToggleIconItem> = listOf(
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true),
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true),
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true)
                )
                ToggleWithIcon(
                    items,
                    activeIndex = selectedIndex,
                    onActiveIndexChanged = { selectedIndex = it }
                )
                ToggleWithIcon(
                    threeItems,
                    activeIndex = selectedIndex,
                    onActiveIndexChanged = { selectedIndex = it }
                )
                // This uses the same list as the first toggle and differs only in showLabel.
                ToggleWithIcon(
                    items,
                    activeIndex = selectedIndex,
                    showLabel = true,
                    onActiveIndexChanged = { selectedIndex = it }
                )
                ToggleWithIcon(
                    threeItems,
                    activeIndex = selectedIndex,
                    showLabel = true,
                    onActiveIndexChanged = { selectedIndex = it }
                )
            }
        }
    }
}
