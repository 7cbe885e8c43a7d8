/*
 * Named aspect ratios, each stored as width divided by height.
 */
package net.selravik.skapa.ui.components

enum class SkapaAspectRatio(val value: Float) {
    Standard(1.3333334f),
    Wide(1.7777778f),
    Square(1.0f),
    SemiPortrait(0.85714287f),
    Portrait(0.75f);
}
