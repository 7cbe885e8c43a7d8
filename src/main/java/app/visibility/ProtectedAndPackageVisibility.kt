/*
 * Singleton Visibility for members reachable as protected and within the package, displayed as
 * protected with a marker and normalized to protected.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {

    override fun getInternalDisplayName(): String = "protected/*protected and package*/"

    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE

    /**
     * Worked cases: itself gives 0, a private visibility gives 1, Internal gives null, and public
     * gives -1. The Internal check is placed ahead of the private check, so Internal always yields
     * null.
     */
    override fun compareTo(visibility: Visibility): Int? = when {
        this == visibility -> 0
        // Null marks Visibilities.Internal as not comparable; private ranks lower, everything else higher.
        visibility === Visibilities.Internal.INSTANCE -> null
        Visibilities.INSTANCE.isPrivate(visibility) -> 1
        else -> -1
    }
}
