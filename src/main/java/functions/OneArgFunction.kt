package functions

/**
 * A function of one argument: the Kotlin function type `(Any?) -> Unit` under the name the callers
 * use (an observer adapter wraps one and hands it each changed value).
 */
typealias OneArgFunction = (Any?) -> Unit
