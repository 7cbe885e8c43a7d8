/*
 * Lays out pills in a wrapping row, showing only the first maxVisibleItems until a trailing "+N
 * more..." pill is clicked, which reveals the rest. The visible count is saved state, and the
 * "more" pill's click sets it to the full list size. If that pill had focus when clicked, a flag
 * set in its handler triggers an effect that moves focus to the pill at index maxVisibleItems, the
 * first one that was hidden, because the "more" pill leaves composition. Each item's click reports
 * its index and item to onItemClick.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package net.selravik.skapa.ui.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.tooling.preview.Preview
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

@Composable
public fun PillGroup(

    items: List<PillGroupItem>,
    modifier: Modifier = Modifier,
    size: PillSize = PillSize.Medium,
    alignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    maxVisibleItems: Int = items.size,
    onItemClick: (index: Int, item: PillGroupItem) -> Unit
) {
    // A non-positive maxVisibleItems shows every item. Held in rememberSaveable without keys, so
    // it survives recreation, and a later change of maxVisibleItems does not reset it.
    val (numVisibleItems, setNumVisibleItems) = rememberSaveable { mutableStateOf(
        if (maxVisibleItems <= 0) {
            items.size
        } else {
            maxVisibleItems
        }
    ) }
    // Example: 7 items with maxVisibleItems 4 gives 3 hidden and a "+3 more..." pill; a limit
    // above items.size makes this negative, so no such pill is drawn.
    val numHiddenItems = items.size - numVisibleItems
    var shouldRequestFocus by remember { mutableStateOf(false) }
    val requester = remember { FocusRequester() }
    // Given to whichever pill sits at index maxVisibleItems, so only that pill carries the focus
    // requester.
    val firstHiddenInteractionSource = remember { MutableInteractionSource() }
    val moreInteractionSource = remember { MutableInteractionSource() }
    // Read at click time to tell whether the "more" pill was focused, so focus only moves when the
    // user was already on it.
    val moreFocused by moreInteractionSource.collectIsFocusedAsState()

    // After expanding, moves focus to the first previously hidden pill
    LaunchedEffect (shouldRequestFocus) {
        if (shouldRequestFocus) {
            // Reset so the key changes again on a later expansion and the effect reruns.
            shouldRequestFocus = false
            requester.requestFocus()
        }
    }

    // animateContentSize lets the row grow smoothly when the hidden pills appear; the caller's
    // modifier is applied after the group semantics.
    FlowRow(
        Modifier
            .selectableGroup()
            .animateContentSize()
            .then(modifier),
        alignment,
        Spacing.space75,
        Spacing.space50,
    ) {
        @Composable
        fun PillAtIndex(index: Int, item: PillGroupItem) {
            val interactionSource = remember { MutableInteractionSource() }
            // Only the pill at index maxVisibleItems, hidden before expansion, is made focusable
            // with the shared requester, so requestFocus has a target once all items show.
            val indexFocusModifier = if (index == maxVisibleItems) Modifier.focusRequester(
                requester
            ).focusable(true, firstHiddenInteractionSource) else Modifier
            val indexInteractionSource = if (index == maxVisibleItems) firstHiddenInteractionSource else interactionSource

            // An icon takes precedence over a thumbnail; items with neither get a text-only pill.
            if (item.hasIcon()) {
                Pill(
                    label = item.label,
                    iconId = item.iconId!!,
                    modifier = indexFocusModifier,
                    size = size,
                    selected = item.selected,
                    iconPosition = item.iconPosition,
                    interactionSource = indexInteractionSource
                ) {
                    onItemClick(index, item)
                }
            } else if (item.hasThumbnail()) {
                Pill(
                    label = item.label,
                    thumbnail = item.painter!!,
                    modifier = indexFocusModifier,
                    size = size,
                    selected = item.selected,
                    interactionSource = indexInteractionSource
                ) {
                    onItemClick(index, item)
                }
            } else {
                Pill(
                    label = item.label,
                    modifier = indexFocusModifier,
                    size = size,
                    selected = item.selected,
                    interactionSource = indexInteractionSource
                ) {
                    onItemClick(index, item)
                }
            }
        }

        // take clamps to the list size, so a count above items.size draws every item.
        items.take(numVisibleItems).forEachIndexed { index, item ->
            PillAtIndex(index, item)
        }

        if (numHiddenItems > 0) {
            Pill(
                label = "+$numHiddenItems more...",
                size = size,
                interactionSource = moreInteractionSource
            ) {
                // Captured before expansion removes the "more" pill along with its focus state.
                shouldRequestFocus = moreFocused
                setNumVisibleItems(items.size)
            }
        }
    }
}

/**
 * Uses default limits, so every fixture item is visible and no "more" pill appears.
 */
@Composable
@Preview(showBackground = true)
internal fun PillGroupPreview() {
    SkapaTheme {
        PillGroup(
            items = fixturePillGroupItems,
            onItemClick = { index, pill ->
                println("$index: ${pill.label}")
            }
        )
    }
}
