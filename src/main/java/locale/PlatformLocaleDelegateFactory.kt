/*
 * Supplies the JVM delegate; JvmName sets the Java-visible class name.
 */
@file:JvmName("PlatformLocaleDelegateFactory")

package locale

fun createPlatformLocaleDelegate(): PlatformLocaleDelegate {
    return JvmPlatformLocaleDelegate()
}
