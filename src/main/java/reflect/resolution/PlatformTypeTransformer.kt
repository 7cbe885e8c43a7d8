package reflect.resolution

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * Transforms types computed for platform classes
 */
interface PlatformTypeTransformer {
    /**
     * Returns a possibly transformed type for the given [classId] and [computedType]
     */
    fun transformPlatformType(classId: ClassId, computedType: SimpleType): SimpleType

    /**
     * Returns the computed type unchanged and ignores the class id.
     */
    object IdentityPlatformTypeTransformer : PlatformTypeTransformer {
        override fun transformPlatformType(classId: ClassId, computedType: SimpleType): SimpleType = computedType
    }
}
