/*
 * Orders deprecation priorities by level first; on equal levels, one that propagates to overrides
 * sorts before one that does not.
 */
package deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

internal abstract class DeprecationPriority : Comparable<DeprecationPriority> {
    abstract val deprecationLevel: DeprecationLevelValue
    abstract val propagatesToOverrides: Boolean

    override fun compareTo(other: DeprecationPriority): Int {
        val levelDiff: Int = deprecationLevel.compareTo(other.deprecationLevel)
        // Equal levels with different propagation flags never give 0, while equal levels with
        // equal flags do.
        return if (levelDiff == 0 &&
            !propagatesToOverrides && other.propagatesToOverrides
        ) 1 else if (levelDiff == 0 &&
            propagatesToOverrides && !other.propagatesToOverrides
        ) -1 else levelDiff
    }
}
