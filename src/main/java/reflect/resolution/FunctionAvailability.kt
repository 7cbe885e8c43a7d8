/*
 * Decides per function whether a class member is available, with two fixed policies.
 * AlwaysAvailable accepts everything, and NotPlatformDependent rejects any function annotated
 * kotlin.internal.PlatformDependent.
 */
package reflect.resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

/** The annotation that marks built-in members only some platforms have. */
private val PLATFORM_DEPENDENT_ANNOTATION_FQ_NAME = FqName("kotlin.internal.PlatformDependent")

/**
 * Used to determine if function is available
 */
interface FunctionAvailability {
    fun isFunctionAvailable(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean

    // Ignores both arguments and returns true.
    object AlwaysAvailable : FunctionAvailability {
        override fun isFunctionAvailable(
            classDescriptor: ClassDescriptor,
            functionDescriptor: SimpleFunctionDescriptor
        ): Boolean = true
    }

    object NotPlatformDependent : FunctionAvailability {
        override fun isFunctionAvailable(
            classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor
        ): Boolean =
            !functionDescriptor.annotations.hasAnnotation(PLATFORM_DEPENDENT_ANNOTATION_FQ_NAME)
    }
}
