/*
 * Maps each RatingSize to a RatingStyle of star spacing, star icons and text styles taken from the
 * theme body typesets.
 */
package net.selravik.skapa.ui.components

import com.selravik.ksa.tortalio.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

object RatingProps {
    @Composable
    fun style(size: RatingSize) =
        when (size) {
            // Small uses smallInset for both the gap and the minimum width, with the small star
            // drawables and bodyM text.
            RatingSize.Small -> {
                RatingStyle(
                    starsGap = smallInset,
                    starsMinWidth = smallInset,
                    spaceBetweenTheStars = Spacing.space25,
                    starIcon = R.drawable.starSmall,
                    placeholderStarIcon = R.drawable.starPlaceholderSmall,
                    ratingTextStyle = SkapaTheme.typesets.body.bodyM.copy(fontWeight = FontWeight.Bold),
                    textStyle = SkapaTheme.typesets.body.bodyM,
                )
            }
            RatingSize.Regular -> {
                RatingStyle(
                    starsGap = regularInset,
                    starsMinWidth = noInset,
                    spaceBetweenTheStars = Spacing.space50,
                    starIcon = R.drawable.star,
                    placeholderStarIcon = R.drawable.starPlaceholder,
                    ratingTextStyle = SkapaTheme.typesets.body.bodyL.copy(fontWeight = FontWeight.Bold),
                    textStyle = SkapaTheme.typesets.body.bodyL,
                )
            }
        }

    val iconSize = 24.dp
    /**
     * These insets are negative dp values; Regular pairs regularInset as its gap with noInset as
     * its minimum width.
     */
    private val smallInset = -5.75.dp
    private val regularInset = -3.59.dp
    private val noInset = 0.dp
}
