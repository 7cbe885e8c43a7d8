/*
 * Composable Close button that hides the given sheet with animation when clicked.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class BottomSheetPreviewCloseButton(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
) {
    @Composable
    operator fun invoke() {
        Button(
            "Close",
            onClick = {
                scope.launch {
                    // hide() suspends, so it runs in a coroutine launched from the click handler.
                    sheetState.hide()
                }
            }
        )
    }
}
