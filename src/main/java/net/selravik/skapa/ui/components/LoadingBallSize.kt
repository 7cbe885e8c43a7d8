/*
 * Names the three sizes a loading ball can take.
 */
package net.selravik.skapa.ui.components

enum class LoadingBallSize {
    Small,
    Medium,
    Large,
}
