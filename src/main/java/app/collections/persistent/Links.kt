package app.collections.persistent

import app.counter.Unset

// Unset marks a missing neighbour at either end of the chain.
internal class Links(
    val previous: Any? = Unset,
    val next: Any? = Unset
) {
    /**
     * Identity check against Unset, so a null element still counts as a real neighbour.
     */
    val hasNext: Boolean get() = next !== Unset
    val hasPrevious: Boolean get() = previous !== Unset

    fun withNext(newNext: Any?): Links = Links(previous, newNext)
    fun withPrevious(newPrevious: Any?): Links = Links(newPrevious, next)
}
