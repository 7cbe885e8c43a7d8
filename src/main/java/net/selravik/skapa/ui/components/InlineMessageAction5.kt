/*
 * Gives callers a reusable function object whose invocation performs no work.
 */
package net.selravik.skapa.ui.components

internal object InlineMessageAction5 : () -> Unit {
    /**
     * Nothing runs here; each invocation simply returns Unit.
     */
    override fun invoke() {
    }
}
