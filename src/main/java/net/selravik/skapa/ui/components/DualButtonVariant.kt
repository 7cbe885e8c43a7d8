/*
 * Declares three style options, Primary, Secondary and SecondaryInverse, as plain constants with
 * no fields.
 */
package net.selravik.skapa.ui.components

public enum class DualButtonVariant { Primary, Secondary, SecondaryInverse }
