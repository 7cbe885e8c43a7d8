package cache.resolvers

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.storage.b_2
import kotlin.reflect.jvm.internal.impl.storage.m_2
import kotlin.reflect.jvm.internal.impl.types.j0_2

class SamWithReceiverCache(
        storageManager: m_2,
        samWithReceiverResolvers: Iterable<Any>
) : SamWithReceiverResolver {
    private val samWithReceiverResolvers = samWithReceiverResolvers
    /**
     * Values are typed j0_2?, so a d_2 key can be cached with a null result.
     */
    private val cache: b_2<d_2, j0_2?> = storageManager.createCacheWithNullableValues()

}
