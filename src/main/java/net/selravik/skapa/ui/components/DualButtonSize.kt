/*
 * Declares two size options, Medium and Small, as plain constants without properties.
 */
package net.selravik.skapa.ui.components

public enum class DualButtonSize { Medium, Small }
