package net.selravik.skapa.ui.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Dismiss action: hides the sheet only when hiding is confirmed, and always reports the action as handled.
private class SheetSemanticsDismiss(
    private val sheetState: SheetState,
    private val scope: CoroutineScope,
    private val onDismiss: (() -> Unit)?,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // If hiding is refused, neither the sheet nor onDismiss is touched.
        if (sheetState.confirmStateChange.invoke(SheetValue.Hidden)) {
            scope.launch {
                sheetState.hide()
            }
            // Runs right after the hide is launched, so before the animation finishes.
            onDismiss?.invoke()
        }
        return true
    }
}
