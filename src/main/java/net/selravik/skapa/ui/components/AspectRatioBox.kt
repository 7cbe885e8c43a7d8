/*
 * Provides a Box that keeps a fixed width-to-height ratio taken from a SkapaAspectRatio, paints a
 * theme colour behind its content and otherwise behaves like the standard Box. A preview draws it
 * under both light and dark modes. The preview fills it with seven numbered squares pinned to
 * corners, edge midpoints and centre to show how aligned content sits inside the ratio-shaped
 * area.
 */
package net.selravik.skapa.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme

/**
 * The caller's modifier comes first in the chain, so any size it sets decides one dimension and
 * aspectRatio derives the other. When propagateMinConstraints is true, Compose passes the Box's
 * minimum constraints on to each child. The background defaults to the neutral2 theme colour.
 */
@Composable
fun AspectRatioBox(
    aspectRatio: SkapaAspectRatio,
    modifier: Modifier = Modifier,
    propagateMinConstraints: Boolean = false,
    background: Color = SkapaTheme.colors.neutral2,
    content: @Composable (BoxScope.() -> Unit)
) {
    // Compose treats the aspect ratio as width divided by height, so a value of 2 in a 300dp-wide
    // slot gives a 150dp-tall box. Because background wraps the aspectRatio node, the colour fills
    // exactly that ratio-sized area.
    Box(
        modifier = modifier
            .background(background)
            .aspectRatio(aspectRatio.value),
        propagateMinConstraints = propagateMinConstraints,
        content = content
    )
}

/**
 * Both previews share one group and differ only in night mode. isSystemInDarkTheme therefore
 * reports the matching value, and that value is handed to SkapaTheme.
 */
@Preview(name = "Light Theme", group = "Themes")
@Preview(name = "Dark Theme", group = "Themes", uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES)
@Composable
fun AspectRatioBoxPreview() {
    SkapaTheme(isSystemInDarkTheme()) {
        // The first square has no align modifier, so it takes the Box default of TopStart. The
        // centre-start and centre-end positions are left empty. Each square pairs a 2-suffixed
        // background with the matching 1-suffixed text colour.
        AspectRatioBox(
            aspectRatio = SkapaAspectRatio.Wide
        ) {
            // Top Left
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .background(SkapaTheme.colors.accent2),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "1",
                    style = SkapaTheme.typesets.body.bodyM,
                    color = SkapaTheme.colors.accent1
                )
            }

            // Top Center
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .size(50.dp)
                    .background(SkapaTheme.colors.warning2),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "2",
                    style = SkapaTheme.typesets.body.bodyM,
                    color = SkapaTheme.colors.warning1
                )
            }
            // Top Right
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(50.dp)
                    .background(SkapaTheme.colors.critical2),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "3",
                    style = SkapaTheme.typesets.body.bodyM,
                    color = SkapaTheme.colors.critical1
                )
            }

            // Center
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(50.dp)
                    .background(SkapaTheme.colors.success2),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "4",
                    style = SkapaTheme.typesets.body.bodyM,
                    color = SkapaTheme.colors.success1
                )
            }

            // Bottom Left
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .size(50.dp)
                    .background(SkapaTheme.colors.critical2),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "5",
                    style = SkapaTheme.typesets.body.bodyM,
                    color = SkapaTheme.colors.critical1
                )
            }

            // Bottom Center
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .size(50.dp)
                    .background(SkapaTheme.colors.warning2),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "6",
                    style = SkapaTheme.typesets.body.bodyM,
                    color = SkapaTheme.colors.warning1
                )
            }

            // Bottom Right
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(50.dp)
                    .background(SkapaTheme.colors.accent2),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "7",
                    style = SkapaTheme.typesets.body.bodyM,
                    color = SkapaTheme.colors.accent1
                )
            }
        }
    }
}
