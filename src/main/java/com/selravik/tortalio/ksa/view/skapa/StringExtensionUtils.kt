package com.selravik.tortalio.ksa.view.skapa

/**
 * Look-ups of enum constants from the numbers the server sends.
 */
object StringExtensionUtils {
    /** The constant of [enumClass] whose name (its toString()) is [name], or null when none is. */
    fun <T : Enum<T>> getEnumByName(name: Int, enumClass: Class<T>): T? =
        enumClass.enumConstants?.firstOrNull { it.toString() == name.toString() }
}
