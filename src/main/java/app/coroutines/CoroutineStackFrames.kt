package app.coroutines

private val coroutinePrefix: String = "_COROUTINE"

/**
 * Creates an artificial stack frame named [name] under the coroutine prefix,
 * keeping the file name and line number of this throwable's top frame.
 */
internal fun Throwable.createFrame(name: String): StackTraceElement {
    // Needs a non-empty stack trace; an empty one makes this index throw.
    val recovered = stackTrace[0]
    return StackTraceElement(
        "$coroutinePrefix.$name",
        "_",
        recovered.getFileName(),
        recovered.getLineNumber()
    )
}
