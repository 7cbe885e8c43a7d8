/*
 * Provides a stateless singleton usable wherever a `() -> Unit` is accepted.
 */
package net.selravik.skapa.ui.components

internal object InlineMessageAction3 : () -> Unit {
    /**
     * Returns immediately, so invoking it has no observable effect.
     */
    override fun invoke() {
    }
}
