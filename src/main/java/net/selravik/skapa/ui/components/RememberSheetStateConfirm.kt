/*
 * Confirmation callback that approves every sheet state change.
 */
package net.selravik.skapa.ui.components

private object RememberSheetStateConfirm : (SheetValue) -> Boolean {
    override fun invoke(it: SheetValue): Boolean {
        return true
    }
}
