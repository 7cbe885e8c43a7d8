/*
 * Wraps an empty body in SkapaTheme, so it renders nothing.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.runtime.Composable

import net.selravik.skapa.foundation.SkapaTheme

@Composable
internal fun IconButtonSample() {
    SkapaTheme {
    }
}
