package app.metadata3

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmNameResolverBase

/**
 * Local names become a set, so duplicates collapse and order is lost.
 */
class NameResolver(private val types: JvmProtoBuf.StringTableTypes, strings: Array<String>) : JvmNameResolverBase(strings,
        types.localNameList.run {
            when {
                isEmpty() -> setOf()
                else      -> toSet()
            }
        },
        types.recordList.toExpandedRecordsList())

/**
 * A record with range n stands for n consecutive strings; the base resolver wants one entry per
 * string.
 */
private fun List<JvmProtoBuf.StringTableTypes.Record>.toExpandedRecordsList(): List<JvmProtoBuf.StringTableTypes.Record> =
    ArrayList<JvmProtoBuf.StringTableTypes.Record>(size).apply {
        for (record in this@toExpandedRecordsList) {
            repeat(record.range) { add(record) }
        }
    }
