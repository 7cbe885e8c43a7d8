package functions

/**
 * A function of no arguments, the type of retry callbacks and of lazily built values
 * (the JVM's Function0, so lambdas and Lambda subclasses both fit).
 */
typealias NoArgFunction<R> = () -> R
