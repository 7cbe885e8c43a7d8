package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.d1_2
import kotlin.reflect.jvm.internal.impl.descriptors.e1_2

object PackageVisibility : e1_2("package", false) {

    override val internalDisplayName: String get() = "public/*package*/"

    override fun normalize(): e1_2 = d1_2.g_2

    /**
     * Equal to itself, above any private visibility, below every other one; never null.
     */
    override fun compareTo(visibility: e1_2): Int? = when {
        this === visibility -> 0
        d1_2.isPrivate(visibility) -> 1
        else -> -1
    }
}
