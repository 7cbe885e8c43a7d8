/*
 * Draws loading indicators with Compose: a ball that bounces in a canvas, and a linear progress
 * bar, each with an optional label underneath. The text overloads of LoadingBall and LoadingLinear
 * lay out an indicator in a Column and pass their label to LoadingText. LoadingText either shows
 * the label plainly or hands it to AnimatedTextTransition, which slides each new string in. The
 * ball's two animated floats come from one infinite transition, so its fall and its squash stay in
 * step. Two previews drive these composables, one with a coroutine that cycles labels and progress
 * every second.
 */
package net.selravik.skapa.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.delay
import net.selravik.skapa.foundation.EasingCurves
import net.selravik.skapa.foundation.SkapaShapes
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.LabelPosition
import net.selravik.skapa.ui.components.LoadingTokens.AnimationDurations
import net.selravik.skapa.ui.components.LoadingTokens.LoadingIndicatorSizes

@Composable
public fun LoadingBall(
    modifier: Modifier = Modifier,
    color: LoadingBallColor = LoadingBallColor.Emphasised,
    size: LoadingBallSize = LoadingBallSize.Medium,
) {
    // A single infinite transition drives both floats, so the position and squash keyframes share
    // one 700 ms clock and restart together.
    val infiniteTransition = rememberInfiniteTransition()
    val durationInMs = 700

    val animationDistance by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = durationInMs
                // animationDistance is the fraction of travelDistance already fallen: it reaches
                // 0.5 at atDuration(30), 0.95 at 40 and the ground (1.0) at 50. It is back at 0.5
                // by 60 and at the top (0) by 100, so the rise takes the second half of the cycle.
                0f at 0 with EasingCurves.easeIn
                0.5f at AnimationDurations.atDuration(30) with EasingCurves.easeIn
                0.95f at AnimationDurations.atDuration(40) with EasingCurves.easeOut
                1.0f at AnimationDurations.atDuration(50) with EasingCurves.easeEnter
                0.5f at AnimationDurations.atDuration(60) with EasingCurves.easeEnter
                0f at AnimationDurations.atDuration(100)
            },
            repeatMode = RepeatMode.Restart,
        ),
    )

    val animationHeight by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.75f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = durationInMs

                1f at 0 with EasingCurves.easeIn

                // Stay stable as the ball falls to the ground
                1f at AnimationDurations.atDuration(40) with EasingCurves.easeIn

                // Height should decrease as the ball presses into the ground,
                // before heading back to full height at the top of the bounce
                0.75f at AnimationDurations.atDuration(50) with EasingCurves.easeOut
                // Past the squash, the height overshoots to 1.1 at the same marker where the
                // distance is back at 0.5, stretching the ball as it leaves the ground.
                1.1f at AnimationDurations.atDuration(60) with EasingCurves.easeEnter

                // Stay stable as the ball rises back up
                1f at AnimationDurations.atDuration(90)

                // Animation is finished: loop restarts
                1f at AnimationDurations.atDuration(100)
            },
            repeatMode = RepeatMode.Restart,
        ),
    )

    val ballColor = LoadingTokens.color(color)
    // From here on `size` is the Dp value from LoadingTokens, shadowing the LoadingBallSize
    // parameter.
    val size = LoadingTokens.size(size)
    // The ball travels down twice its own size
    val travelDistance = size * 2

    val density = LocalDensity.current
    // DrawScope works in pixels, so the ball size is converted once here, while travelDistance is
    // converted inside the Canvas lambda through toPx().
    val ballSizeInPx = density.run { size.toPx() }
    val halfBallInPx = ballSizeInPx / 2

    // The canvas is the ball's width and three ball sizes tall: one for the ball plus twice its
    // size of travel.
    Canvas(modifier = modifier.size(size, size + travelDistance).progressSemantics()) {
        // The top-left y is center.y - 1.5 × ball. Take a ball of 40 px: the canvas is 120 tall
        // and center.y is 60, so at distance 0 the top is 60 - 20 - 40 = 0. At distance 1 the top
        // is 0 + 80 = 80. Because the top edge stays fixed, the 0.75 squash at that moment shrinks
        // the oval from its bottom, to span 80 to 110.
        drawOval(
            color = ballColor,
            topLeft = Offset(
                center.x - halfBallInPx,
                center.y - halfBallInPx - ballSizeInPx + travelDistance.toPx() * animationDistance,
            ),
            size = Size(ballSizeInPx, animationHeight * ballSizeInPx),
        )
    }
}

/* ──────────────────────────────
  Loading Indicator - Linear
────────────────────────────── */
/**
 * Creates a linear progress bar with a label to indicate
 * a loading event taking place for a specific width.
 *
 * @param progress a value between 0-1 that relates to the
 * progress of the operation.
 *
 * @param indicatorWidth the width of the linear progress bar.
 *
 * @param labelPosition the positoning of the label.
 * @param labelTransition set this value to TRUE to animate
 * changes of the label text. Default state is FALSE.
 */
@Composable
public fun LoadingLinear(
    modifier: Modifier = Modifier,
    text: String? = null,
    progress: Float = 0.0f,
    labelPosition: LabelPosition.Horizontal = LabelPosition.Horizontal.CENTER,
    labelTransition: Boolean = false,
    indicatorWidth: Dp = LoadingIndicatorSizes.indicatorWidth,
) {
    // The `when` is used as a value, so it must cover every LabelPosition.Horizontal case, and a
    // new case will not compile until it is mapped here.
    val alignment = when (labelPosition) {
        LabelPosition.Horizontal.CENTER -> androidx.compose.ui.Alignment.CenterHorizontally
        LabelPosition.Horizontal.LEADING -> androidx.compose.ui.Alignment.Start
    }

    // Progress semantics sit on the Column, and the bar's own semantics are cleared, so
    // accessibility reads one progress value for bar and label together.
    Column(modifier.progressSemantics(progress), horizontalAlignment = alignment) {
        LinearProgressIndicator(
            modifier = Modifier.width(indicatorWidth)
                .height(LoadingIndicatorSizes.indicatorHeight).clip(SkapaShapes.radiusCap).clearAndSetSemantics { },
            progress = progress,
            backgroundColor = SkapaTheme.colors.neutral2,
            color = SkapaTheme.colors.semanticInformative,
        )

        // With no text, there is neither a spacer nor a label, so the Column is only as tall as
        // the bar.
        if (text != null) {
            Spacer(modifier = Modifier.height(Spacing.space100))
            LoadingText(text = text, animated = labelTransition)
        }
    }
}

/* ──────────────────────────────
    Loading + Text
────────────────────────────── */
/**
 * This composable displays the loading ball and will insert
 * a text label underneath it to give it context.
 *
 * Note: make sure that [modifier] is applied to this composable - NOT the
 * [LoadingBall] within.
 */
@Composable
public fun LoadingBall(
    text: String,
    modifier: Modifier = Modifier,
    color: LoadingBallColor = LoadingBallColor.Emphasised,
    labelTransition: Boolean = false,
) {
    // Secondary balls get textAndIcon5 for the label, and every other LoadingBallColor uses
    // textAndIcon2.
    val textColor = if (color == LoadingBallColor.Secondary) {
        SkapaTheme.colors.textAndIcon5
    } else {
        SkapaTheme.colors.textAndIcon2
    }

    // progressSemantics() without a value marks the whole group as indeterminate progress. The
    // inner ball's semantics are cleared so this Column carries the description.
    Column(
        modifier.progressSemantics(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The ball is always Large here, and the caller's modifier goes to the Column, not to the
        // ball.
        LoadingBall(
            modifier = Modifier.clearAndSetSemantics { },
            color = color,
            size = LoadingBallSize.Large,
        )

        // Text
        Spacer(modifier = Modifier.height(Spacing.space250))
        // The label gets textColor so that it matches the chosen ball color.
        LoadingText(text = text, animated = labelTransition, color = textColor)
    }
}

/* ──────────────────────────────
 Loading + Labels
────────────────────────────── */
@Preview(group = "indicator", showBackground = true)
@Composable
public fun LoadingWithLabelsPreview() {
    // Five labels, so loadingTextIndex cycles 0, 1, 2, 3, 4, 0.
    val labels = listOf(
        "Loading",
        "Stay put",
        "Still working",
        "Nearly there",
        "Finishing up soon",
    )
    // remember keeps both values across recompositions, so the loop below can update them step by
    // step.
    var loadingTextIndex: Int by remember { mutableStateOf(0) }
    var progress: Float by remember { mutableStateOf(0.5f) }

    // The constant key starts the loop once when the preview enters composition. It is cancelled
    // when the preview leaves.
    LaunchedEffect(key1 = 0) {
        while (true) {
            // Each step updates first and then waits, so progress 0.5 becomes 0.6 and the label
            // "Stay put" as soon as the loop starts. rem(1f) wraps progress back toward 0 once the
            // sum reaches 1.
            progress = (progress + 0.1f).rem(1f)
            loadingTextIndex =
                (loadingTextIndex + 1).rem(labels.size)
            delay(1000)
        }
    }

    Column(modifier = Modifier, horizontalAlignment = Alignment.Start) {
        // Ball: animated label
        Box(modifier = Modifier.padding(Spacing.space100).align(Alignment.CenterHorizontally)) {
            // Labels change every second, which is longer than the 150 ms slide, so each
            // transition finishes before the next one begins.
            LoadingBall(text = labels[loadingTextIndex], labelTransition = true)
        }

        // Linear: animated label
        Box(modifier = Modifier.padding(Spacing.space100).align(Alignment.CenterHorizontally)) {
            LoadingLinear(
                text = labels[loadingTextIndex],
                progress = progress,
                labelTransition = true,
            )
        }

        // Linear: label with % complete, no animation
        Box(modifier = Modifier.padding(Spacing.space100).align(Alignment.CenterHorizontally)) {
            // The percentage is truncated by toInt(): at progress 0.5 the label reads "Completed
            // 50%".
            LoadingLinear(
                progress = progress,
                text = "Loading. Completed ${(progress * 100).toInt()}%",
            )
        }
    }
}

/* ──────────────────────────────
    Helper - Loading Label
────────────────────────────── */
@Composable
private fun LoadingText(
    text: String,
    animated: Boolean = false,
    color: Color = SkapaTheme.colors.textAndIcon2,
) {
    // ProvideTextStyle applies bodyL to the Text inside both branches, including the one built by
    // AnimatedContent.
    ProvideTextStyle(value = SkapaTheme.typesets.body.bodyL) {
        // The label area keeps at least space150 of height in both branches.
        Box(modifier = Modifier.defaultMinSize(minHeight = Spacing.space150)) {
            if (animated) {
                AnimatedTextTransition(text = text, color = color)
            } else {
                Text(text = text, color = color)
            }
        }
    }
}

/* ──────────────────────────────
    Helper - Text cross fade
────────────────────────────── */
@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun AnimatedTextTransition(
    text: String,
    color: Color,
) {
    // Slide and fade share 150 ms and the same easing, so the motion and the opacity finish
    // together.
    val slideTween = tween<IntOffset>(
        durationMillis = 150,
        easing = EasingCurves.easeEasy,
    )
    val fadeTween = tween<Float>(
        durationMillis = 150,
        easing = EasingCurves.easeEasy,
    )

    // When text changes, the new string slides up from one full height below while the old one
    // slides up out by its own height, both fading. SizeTransform(clip = false) lets them draw
    // outside the bounds while the size changes. Each string keeps at least the indicator width,
    // centred, and is cut to two lines with an ellipsis.
    AnimatedContent(
        targetState = text,
        transitionSpec = {
            slideInVertically(
                animationSpec = slideTween,
                initialOffsetY = { it },
            ) + fadeIn(animationSpec = fadeTween) with
                slideOutVertically(
                    animationSpec = slideTween,
                    targetOffsetY = { -it },
                ) + fadeOut(animationSpec = fadeTween) using
                SizeTransform(clip = false)
        },
    ) { contentText ->
        Text(
            text = contentText,
            modifier = Modifier.defaultMinSize(minWidth = LoadingIndicatorSizes.indicatorWidth),
            textAlign = TextAlign.Center,
            color = color,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/* ──────────────────────────────
    Previews + Helpers
────────────────────────────── */
@Preview(group = "indicator", showBackground = true)
@Composable
public fun LoadingPreview() {
    // Shows the default ball, Emphasised and Medium, inside SkapaTheme with space100 padding.
    SkapaTheme {
        Column {
            Box(Modifier.padding(Spacing.space100)) {
                LoadingBall()
            }
        }
    }
}
