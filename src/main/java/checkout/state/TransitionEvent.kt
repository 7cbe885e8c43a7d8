/*
 * Wraps a string as an event type; the private constructor leaves Enter and Exit as the only
 * instances, and toString returns the wrapped text.
 */
package checkout.state

@JvmInline
value class TransitionEvent private constructor(private val value: String) {

    override fun toString(): String = value

    companion object {
        val Enter = TransitionEvent("Enter")
        val Exit = TransitionEvent("Exit")
    }
}
