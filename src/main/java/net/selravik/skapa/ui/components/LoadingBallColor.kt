/*
 * Names the three colour variants a loading ball can take.
 */
package net.selravik.skapa.ui.components

enum class LoadingBallColor {
    Emphasised,
    Primary,
    Secondary,
}
