/*
 * Callable that starts showing the sheet in a new coroutine and returns at once, before the
 * animation ends.
 */
package net.selravik.skapa.ui.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class BottomSheetPreviewShowAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.show()
        }
    }
}
