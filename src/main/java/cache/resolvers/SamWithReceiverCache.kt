package cache.resolvers

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.storage.CacheWithNullableValues
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolver

class SamWithReceiverCache(
        storageManager: StorageManager,
        samWithReceiverResolvers: Iterable<Any>
) : SamConversionResolver {
    private val samWithReceiverResolvers = samWithReceiverResolvers
    /**
     * Values are typed SimpleType?, so a ClassDescriptor key can be cached with a null result.
     */
    private val cache: CacheWithNullableValues<ClassDescriptor, SimpleType?> = storageManager.createCacheWithNullableValues()

}
