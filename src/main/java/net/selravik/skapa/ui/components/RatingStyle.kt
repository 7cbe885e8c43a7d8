package net.selravik.skapa.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * The look of a [Rating] of one size. The five stars share one box: each is moved by
 * [starsGap] (a negative inset, so the stars' transparent margins overlap), the box starts
 * [starsMinWidth] early, and the labels follow after [spaceBetweenTheStars]. A full or empty star
 * uses [starIcon] (tinted), a half star [placeholderStarIcon] in its own colours.
 */
data class RatingStyle(
    val starsGap: Dp,
    val starsMinWidth: Dp,
    val spaceBetweenTheStars: Dp,
    @DrawableRes val starIcon: Int,
    @DrawableRes val placeholderStarIcon: Int,
    val ratingTextStyle: TextStyle,
    val textStyle: TextStyle,
) {
    val offsetStart: Dp get() = starsMinWidth
    val offsetBetweenStars: Dp get() = starsGap
    val labelPadding: Dp get() = spaceBetweenTheStars
    val reviewsTextStyle: TextStyle get() = textStyle
    @get:DrawableRes val starFull: Int get() = starIcon
    @get:DrawableRes val starHalf: Int get() = placeholderStarIcon

    /** The width the overlapping stars give back: four gaps between five stars. */
    fun labelOffset(): Dp = starsGap * 4
}
