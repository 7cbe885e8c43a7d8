/*
 * Resolves names for Kotlin metadata. Plain strings are read straight from the string table.
 * Qualified class names are rebuilt by following parent indices through the qualified-name table
 * until the index is -1. Package segments are joined with "/" and class segments with ".". Each
 * call to getQualifiedClassName or isLocalClassName repeats the whole walk, since nothing is
 * cached.
 */
package app.metadata2

import java.util.LinkedList
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.StringTable
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver

internal class QualifiedNameResolver(
    private val strings: StringTable,
    private val qualifiedNames: QualifiedNameTable
) : NameResolver {

    // Walks up the parent chain, splitting package and class segments
    private fun buildNameParts(qualifiedNameIndex: Int): Triple<List<String>, List<String>, Boolean> {
        val packages = LinkedList<String>()
        val classes = LinkedList<String>()
        var isLocal = false

        var index = qualifiedNameIndex
        // Each segment is added at the front, so the lists end up outermost first. LOCAL entries
        // count as class segments and also mark the result as local.
        while (index != -1) {
            val qualifiedName = qualifiedNames.getQualifiedName(index)
            val string = strings.getString(qualifiedName.shortName)
            when (qualifiedName.kind!!) {
                QualifiedName.Kind.CLASS -> classes.addFirst(string)
                QualifiedName.Kind.PACKAGE -> packages.addFirst(string)
                QualifiedName.Kind.LOCAL -> {
                    classes.addFirst(string)
                    isLocal = true
                }
                else -> {
                }
            }
            index = qualifiedName.parentQualifiedName
        }
        return Triple(packages, classes, isLocal)
    }

    override fun getQualifiedClassName(index: Int): String {
        val (packages, classes) = buildNameParts(index)

        val classesString = classes.joinToString(".")

        // For example, packages [kotlin, collections] and classes [Map, Entry] give
        // kotlin/collections/Map.Entry, and with no packages the result is just Map.Entry.
        return if (packages.isNotEmpty()) {
            packages.joinToString("/") + "/" + classesString
        } else {
            classesString
        }
    }

    override fun getString(index: Int): String =
        strings.getString(index)

    override fun isLocalClassName(index: Int): Boolean =
        buildNameParts(index).third
}
