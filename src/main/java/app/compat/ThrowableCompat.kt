package app.compat

import app.platform.PlatformImplementations

@Suppress("unused")
open class ThrowableCompat : PlatformImplementations() {


    /**
     * Throwable.addSuppressed exists only from API 19, so older devices fall back to the base
     * implementation instead of calling a missing method.
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) {

        if (!isSdkAtLeast(19)) {
            super.addSuppressed(cause, exception)
            return
        }
        cause.addSuppressed(exception)
    }

    // An unknown SDK level (not running on Android) counts as supported.
    private fun isSdkAtLeast(version: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt ?: return true
        return sdkInt >= version
    }

    // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
    @Suppress("LocalVariableName")
    private object SdkVersion {
        val sdkInt: Int?

        init {
            sdkInt = try {
                (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int)
            } catch (e: Throwable) {
                null
            }.takeIf { it != null && it > 0 }
        }
    }

}
