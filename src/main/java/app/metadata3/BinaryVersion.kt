package app.metadata3

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion as BaseVersion

/**
 * The array is copied so later changes by the caller cannot alter this version.
 */
class BinaryVersion(versionArray: IntArray, private val strict: Boolean) : BaseVersion(*versionArray.copyOf()) {

    constructor(vararg numbers: Int):this(numbers, false)

    // Version 1.0 is never compatible; non-strict mode also accepts one minor version ahead of CURRENT
    fun isCompatible(): Boolean = if (major == 1 && minor == 0) false else when {
        strict -> isCompatibleTo(CURRENT)
        else   -> major == CURRENT.major && minor <= CURRENT.minor + 1
    }


    companion object {
        @JvmField
        val EMPTY = BinaryVersion()

        /**
         * With 1.7.1, non-strict checks accept 1.8.x but reject 1.9.0 and 2.0.0.
         */
        @JvmField
        val CURRENT: BinaryVersion = BinaryVersion(1, 7, 1)
    }
}
