/*
 * Wraps protobuf-lite extension reads so they return null instead of failing: the single-value
 * form checks hasExtension first, and the list form returns null when the index is at or past the
 * element count.
 */
package app.metadata2

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.ExtendableMessage
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension

internal fun <M : ExtendableMessage<M>, T> ExtendableMessage<M>.getExtensionOrNull(extension: GeneratedExtension<M, T>): T? {
    return if (hasExtension<T>(extension)) getExtension<T>(extension) else null
}

internal fun <M : ExtendableMessage<M>, T> ExtendableMessage<M>.getExtensionOrNull(
    extension: GeneratedExtension<M, List<T>>,
    index: Int
): T? {
    return if (index < getExtensionCount(extension)) getExtension(extension, index) else null
}
