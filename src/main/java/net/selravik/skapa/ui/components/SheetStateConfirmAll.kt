/*
 * Default sheet confirmation callback that approves every change, including hiding.
 */
package net.selravik.skapa.ui.components

internal object SheetStateConfirmAll : (SheetValue) -> Boolean {
    override fun invoke(it: SheetValue): Boolean {
        return true
    }
}
