package app.metadata3

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmNameResolverBase as NameResolverBase
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.toExpandedRecordsList

/**
 * Local names become a set, so duplicates collapse and order is lost.
 */
class NameResolver(private val types: JvmProtoBuf.StringTableTypes, strings: Array<String>) : NameResolverBase(strings,
        types.localNameList.run {
            when {
                isEmpty() -> setOf()
                else      -> toSet()
            }
        },
        types.recordList.toExpandedRecordsList())
