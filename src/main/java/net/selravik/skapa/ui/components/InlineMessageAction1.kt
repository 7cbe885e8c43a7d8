/*
 * Supplies a shared no-argument callback that does nothing when invoked.
 */
package net.selravik.skapa.ui.components

internal object InlineMessageAction1 : () -> Unit {
    /**
     * Has no body, so each call just returns Unit.
     */
    override fun invoke() {
    }
}
