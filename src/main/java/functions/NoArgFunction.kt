package functions

/**
 * A function of no arguments returning R: the Kotlin function type `() -> R` under the name the
 * callers use, so plain lambdas and Lambda subclasses both fit.
 */
typealias NoArgFunction<R> = () -> R
