/*
 * Draws a row of five stars for a 0–5 value, optionally followed by a bold rating label and a
 * bracketed quantity label. Rating builds one accessibility description and, when onClick is
 * given, click and focus modifiers. It then passes a style and a label composable to RatingsBox.
 * RatingsBox places a fixed-size star box before the labels, and DrawStars picks a full, half or
 * empty icon for each of the five slots. Rating and the label underline logic share one remembered
 * interaction source.
 */
package net.selravik.skapa.ui.components

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.util.focusableWithBorder
import net.selravik.skapa.ui.util.minimumTouchTargetSize
import java.math.BigDecimal

/**
 * Returns a Rating view.
 *
 * @param value The Rating float value.
 * @param contentDescription The accessibility description; built from the labels when null.
 * @param modifier The composable modifier.
 * @param ratingLabel The Rating float value text ex: 4.4.
 * @param quantityLabel The Rating quantity number ex: (98,087).
 * @param size The Rating size: Regular or Small.
 * @param onClick Makes the Rating clickable when not null.
 */
@Composable
fun Rating(
    value: Float,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    ratingLabel: String? = null,
    quantityLabel: String? = null,
    size: RatingSize = RatingSize.Regular,
    onClick: (() -> Unit)? = null
) {
    // All sizes, paddings, text styles and star icons below come from this style, so Regular and
    // Small differ only through it.
    val style = RatingProps.style(size)
    // A caller description wins. Otherwise, for example, value 3.7f with quantityLabel "98,087"
    // gives "3.7, 98,087", because the brackets are only added visually.
    val ratingContentDescription = contentDescription ?: buildString {
        if (ratingLabel != null)
            append(ratingLabel)
        else
            append(value.toString())
        if (quantityLabel != null)
            append(", $quantityLabel")
    }

    // Remembered so the same source survives recomposition; clickable emits press and focus into
    // it, and both the focus border and the underline read from it.
    val interactionSource = remember { MutableInteractionSource() }
    val baseModifier = Modifier
    // The touch target is enlarged before clickable so the larger area receives taps. The ripple
    // is disabled, so feedback comes only from the focus border and the underline change.
    val clickableModifier = if (onClick != null) {
        baseModifier
            .minimumTouchTargetSize()
            .clickable(
                interactionSource = interactionSource,
                // used to remove the ripple effect
                indication = null,
                enabled = true,
                onClick = onClick
            )
            .focusableWithBorder(
                isFocused = interactionSource.collectIsFocusedAsState(),
                enabled = true
            )
    } else {
        // Without onClick the row gets no click, focus or touch-target handling, so it never shows
        // the underline.
        baseModifier
    }
    // The caller's modifier runs first. clearAndSetSemantics then replaces the semantics of the
    // icons and both Texts with the single description, so the row is announced once.
    RatingsBox(
        style = style,
        value = value,
        modifier = modifier.then(
            clickableModifier
                .clearAndSetSemantics {
                    this.contentDescription = ratingContentDescription
                }
        ),
        labelComponent = {
            if (ratingLabel != null) {
                val baseTextStyle =
                    style.reviewsTextStyle.copy(
                        color = SkapaTheme.colors.textAndIcon1,
                        fontWeight = FontWeight.Bold
                    )

                // Shown only when ratingLabel is given; value itself is never printed as text.
                Text(
                    text = ratingLabel,
                    modifier = Modifier.padding(start = style.labelPadding),
                    style = baseTextStyle
                )
            }
            if (quantityLabel != null) {
                val baseSpanStyle =
                    style.reviewsTextStyle.copy(color = SkapaTheme.colors.textAndIcon2).toSpanStyle()

                // Underlined only while clickable and not pressed, so a press removes the
                // underline as the visible tap feedback.
                val underlineStyle = if (onClick != null && !interactionSource.collectIsPressedAsState().value) {
                    baseSpanStyle.copy(textDecoration = TextDecoration.Underline)
                } else {
                    baseSpanStyle
                }

                // The brackets use the base style and only the quantity uses underlineStyle, so
                // "(98,087)" underlines just the digits.
                Text(
                    text =
                    buildAnnotatedString {
                        withStyle(
                            baseSpanStyle
                        ) {
                            append("(")
                        }

                        withStyle(underlineStyle) {
                            append(quantityLabel)
                        }

                        withStyle(baseSpanStyle) {
                            append(")")
                        }
                    },
                    modifier = Modifier.padding(start = style.labelPadding)
                )
            }
        }
    )
}

/**
 * Shows Regular and Small sizes, each in a clickable form that pops a Toast and in a non-clickable
 * form.
 */
@Preview
@Composable
fun RatingPreview() {
    val baseModifier = Modifier
    val context = LocalContext.current
    SkapaTheme {
        Surface(color = SkapaTheme.colors.palette.background) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(RatingSize.Regular.toString())
                Rating(
                    3.0f,
                    null,
                    baseModifier,
                    onClick = {
                        Toast.makeText(context, "Something", Toast.LENGTH_SHORT)
                            .show()
                    },
                    quantityLabel = "Clickable"
                )

                Rating(
                    3.7f,
                    null,
                    baseModifier,
                    quantityLabel = "Not Clickable"
                )

                Spacer(modifier = Modifier.height(Spacing.space75))

                val s = RatingSize.Small
                Text(s.toString())
                Rating(
                    3.71f,
                    null,
                    baseModifier,
                    quantityLabel = "Clickable",
                    size = s,
                    onClick = {
                        Toast.makeText(context, "Something", Toast.LENGTH_SHORT)
                            .show()
                    }
                )

                Rating(
                    4.0f,
                    null,
                    baseModifier,
                    size = s,
                    quantityLabel = "Not Clickable"
                )
            }
        }
    }
}

/**
 * Stars are positioned by offsets inside one Box rather than by a Row, so the Box needs an
 * explicit width of five icons plus the style's label offset, and one icon of height.
 */
@Composable
fun RatingsBox(
    style: RatingStyle,
    value: Float,
    modifier: Modifier = Modifier,
    labelComponent: @Composable (() -> Unit)?,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .offset(x = style.offsetStart)
                .size(RatingProps.iconSize * 5 + style.labelOffset(), RatingProps.iconSize),
            contentAlignment = Alignment.TopStart
        ) {
            DrawStars(value, style)
        }
        // With a null labelComponent the row holds only the stars.
        labelComponent?.let { it() }
    }
}

/**
 * The value is clamped to 0..5 and turned into a BigDecimal from its string, so subtracting 1 per
 * star stays exact decimal arithmetic. Each star then judges the remainder: above 0.7 is full,
 * below 0.2 is empty (the full icon tinted neutral3), and anything else is half.
 */
@Composable
private fun DrawStars(
    value: Float,
    style: RatingStyle
) {
    // Looping the 5 ratings stars
    var bd = BigDecimal(value.coerceIn(0f, 5f).toString())

    // Worked example: 3.7 leaves 3.7, 2.7 and 1.7 (full), then 0.7, which is not above 0.7 and so
    // is half, then -0.3 (empty). With 3.71 the fourth remainder is 0.71, so that star is full.
    repeat(5) { i ->
        val df = bd.toFloat()

        // Every star sits at the Box's top-start, so this offset of icon size plus gap times i is
        // the only thing spreading them out.
        val offset = (RatingProps.iconSize + style.offsetBetweenStars) * i

        // Draw the appropriate icon
        if (df > 0.7f) {
            // Full star
            Star(
                icon = style.starFull,
                offset = offset,
                tint = SkapaTheme.colors.textAndIcon1
            )
        } else if (df < 0.2f) {
            // Empty star
            Star(
                icon = style.starFull,
                offset = offset,
                tint = SkapaTheme.colors.neutral3
            )
        } else {
            // Half star
            Star(
                icon = style.starHalf,
                offset = offset,
                tint = Color.Unspecified
            )
        }

        // The subtraction happens after drawing so the next star sees the remainder; remainders at
        // or below zero stay below 0.2 and draw empty.
        bd = bd.subtract(BigDecimal.ONE)
    }
}

/**
 * The size is set before the offset, and offset follows layout direction, so stars run from the
 * start edge. In right-to-left layouts, scale(-1, 1) mirrors each icon horizontally.
 */
@Composable
private fun Star(
    icon: Int,
    offset: Dp,
    tint: Color
) {

    // No description of its own, because Rating replaces all child semantics with the combined
    // description.
    Icon(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier
            .size(RatingProps.iconSize)
            .offset(x = offset)
            .then(
                if (LocalLayoutDirection.current == LayoutDirection.Rtl) Modifier.scale(-1f, 1f) else Modifier
            ),
        tint = tint
    )
}
