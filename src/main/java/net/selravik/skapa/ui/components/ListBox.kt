/*
 * Shows a generic list as a dropdown menu, drawing each entry with itemContent and reporting
 * clicks through onItemSelected. Only the first entry is wired for focus, with a remembered
 * FocusRequester and interaction source. An effect inside the menu moves focus to that entry each
 * time the menu opens with items.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import net.selravik.skapa.foundation.Spacing

@Composable
fun <T> ListBox(
    expanded: Boolean,
    items: List<T>,
    itemContent: @Composable (T) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = MenuDefaults.DropdownMenuItemContentPadding,
    onItemSelected: (T) -> Unit
) {
    val firstItemFocusRequester = remember { FocusRequester() }
    // Shared by the first item's focusable and its DropdownMenuItem, so the focus state set
    // through focusable shows in the item's indication.
    val firstItemInteractionSource = remember { MutableInteractionSource() }

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier =
            Modifier.focusable(false)
                .padding(vertical = Spacing.space25)
                .then(modifier),
    ) {

        items.forEachIndexed { index, item ->
            DropdownMenuItem(
                onClick = { onItemSelected(item) },
                contentPadding = contentPadding,
                modifier =
                    if (index == 0) {
                        // Only index 0 carries the requester, so an empty list leaves requestFocus
                        // without a target.
                        Modifier.focusRequester(firstItemFocusRequester)
                            .focusable(true, interactionSource = firstItemInteractionSource)
                    } else {
                        Modifier
                    },
                interactionSource =
                    if (index == 0) {
                        firstItemInteractionSource
                    } else {
                        MutableInteractionSource()
                    },
            ) {
                itemContent(item)
            }
        }

        // Move focus to the first item whenever the menu is shown
        LaunchedEffect(expanded, items.isNotEmpty()) {
            // The effect re-runs on open, close and emptiness changes, and it skips the request
            // when the menu is closed or the list is empty.
            if (expanded && items.isNotEmpty()) {
                firstItemFocusRequester.requestFocus()
            }
        }
    }
}
