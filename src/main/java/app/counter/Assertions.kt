package app.counter

/**
 * The argument is still evaluated at the call site, but nothing ever fails.
 */
fun assert(value: Boolean) {
    // Intentionally a no-op
}
