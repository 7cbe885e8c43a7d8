/*
 * Defines a pluggable source of extra supertypes, functions, function names and constructors for a
 * class described by Kotlin reflection's internal descriptor types. Callers query per
 * ClassDescriptor, and for functions also per Name. EmptyClassMemberProvider is the no-op
 * implementation that contributes nothing.
 */
package reflect.resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Provides additional members and supertypes of a class
 */
interface ClassMemberProvider {
    /**
     * JvmSuppressWildcards lets Java callers see Collection<KotlinType> rather than Collection<? extends
     * KotlinType>.
     */
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<@JvmSuppressWildcards KotlinType>
    /**
     * Same wildcard suppression as getSupertypes, so Java sees
     * Collection<SimpleFunctionDescriptor>.
     */
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<@JvmSuppressWildcards SimpleFunctionDescriptor>
    fun getFunctionsNames(classDescriptor: ClassDescriptor): Collection<Name>
    /**
     * Same wildcard suppression, so Java sees Collection<ClassConstructorDescriptor>.
     */
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<@JvmSuppressWildcards ClassConstructorDescriptor>

    /**
     * Stateless singleton; every method ignores its arguments and returns emptyList.
     */
    object EmptyClassMemberProvider : ClassMemberProvider {
        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType> = emptyList()
        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor> =
            emptyList()
        override fun getFunctionsNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList()
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor> = emptyList()
    }
}
