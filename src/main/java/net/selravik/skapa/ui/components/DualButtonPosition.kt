/*
 * Declares two constants, First then Second, whose ordinals follow declaration order, 0 and 1.
 */
package net.selravik.skapa.ui.components

enum class DualButtonPosition { First, Second }
