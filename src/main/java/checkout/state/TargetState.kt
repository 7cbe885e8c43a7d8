/*
 * Pairs a starting value with the value to move to, both of type T.
 */
package checkout.state

data class TargetState<T>(
    val initial: T,
    val target: T
)
