package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.d1_2
import kotlin.reflect.jvm.internal.impl.descriptors.e1_2

object ProtectedAndPackageVisibility : e1_2("protected_and_package", true) {

    override val internalDisplayName: String get() = "protected/*protected and package*/"

    override fun normalize(): e1_2 = d1_2.g_2

    override fun compareTo(visibility: e1_2): Int? = when {
        this == visibility -> 0
        // Null marks d1_2.b_2 as not comparable; private ranks lower, everything else higher.
        visibility === d1_2.b_2 -> null
        d1_2.isPrivate(visibility) -> 1
        else -> -1
    }
}
