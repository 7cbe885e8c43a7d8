package app.platform

/**
 * Platform calls that not every runtime offers, done the portable way; subclasses use the direct
 * call where the platform has it.
 */
open class PlatformImplementations {

    /** Records exception as suppressed by cause, through reflection; nothing when it is missing. */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        try {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(cause, exception)
        } catch (e: ReflectiveOperationException) {
            // No addSuppressed on this runtime: the suppressed exception is dropped.
        }
    }
}
