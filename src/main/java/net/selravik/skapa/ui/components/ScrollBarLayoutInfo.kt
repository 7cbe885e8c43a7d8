/*
 * Groups item count, right-to-left flag, carousel variant and item spacing into one immutable
 * value.
 */
package net.selravik.skapa.ui.components

internal data class ScrollBarLayoutInfo(
    val count: Int,
    val isRtl: Boolean,
    val variant: CarouselVariant,
    val itemSpacingPx: Float
)
