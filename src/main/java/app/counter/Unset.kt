package app.counter

/**
 * Marker for "no value here": a missing neighbour at either end of a linked chain. It is compared
 * by identity, so a stored null still counts as a value.
 */
internal object Unset
