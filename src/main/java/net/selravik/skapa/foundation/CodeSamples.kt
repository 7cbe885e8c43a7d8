package net.selravik.skapa.foundation

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/**
 * Each sample runs inside SkapaTheme, which follows the system dark-mode setting, so the sample
 * shows the colors of the current mode.
 */
@Composable
fun SkapaTokenSample() {
    SkapaTheme(
        isSystemInDarkTheme(),
        content = { CodeSamples.SkapaTokenSample() }
    )
}

@Composable
fun SkapaTypographySample() {
    SkapaTheme(
        isSystemInDarkTheme(),
        content = { CodeSamples.SkapaTypographySample() }
    )
}

@Composable
fun SkapaAnimationSample() {
    SkapaTheme(
        isSystemInDarkTheme(),
        content = { CodeSamples.SkapaAnimationSample() }
    )
}

@Composable
fun SkapaTypesetsSample() {
    SkapaTheme(
        isSystemInDarkTheme(),
        content = { CodeSamples.SkapaTypesetsSample() }
    )
}
