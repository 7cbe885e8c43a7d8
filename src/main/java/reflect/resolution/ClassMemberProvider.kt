package reflect.resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.r0_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.d0_2

/**
 * Provides additional members and supertypes of a class
 */
interface ClassMemberProvider {
    /**
     * JvmSuppressWildcards lets Java callers see Collection<d0_2> rather than Collection<? extends
     * d0_2>.
     */
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<@JvmSuppressWildcards d0_2>
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<@JvmSuppressWildcards r0_2>
    fun getFunctionsNames(classDescriptor: ClassDescriptor): Collection<Name>
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<@JvmSuppressWildcards c_2>

    /**
     * Returns empty collections for every query, so it adds no supertypes, functions or
     * constructors.
     */
    object EmptyClassMemberProvider : ClassMemberProvider {
        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<d0_2> = emptyList()
        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<r0_2> =
            emptyList()
        override fun getFunctionsNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList()
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<c_2> = emptyList()
    }
}
