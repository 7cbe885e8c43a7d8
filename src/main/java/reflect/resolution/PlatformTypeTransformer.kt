package reflect.resolution

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.j0_2

/**
 * Transforms types computed for platform classes
 */
interface PlatformTypeTransformer {
    /**
     * Returns a possibly transformed type for the given [classId] and [computedType]
     */
    fun transformPlatformType(classId: ClassId, computedType: j0_2): j0_2

    /**
     * Returns the computed type unchanged and ignores the class id.
     */
    object IdentityPlatformTypeTransformer : PlatformTypeTransformer {
        override fun transformPlatformType(classId: ClassId, computedType: j0_2): j0_2 = computedType
    }
}
