/*
 * Carousel layout modes, each selecting its own indicator style.
 */
package net.selravik.skapa.ui.components

enum class CarouselVariant {
    SlideShow,
    Theatre,
    Overflow,
}
