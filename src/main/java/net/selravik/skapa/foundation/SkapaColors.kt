package net.selravik.skapa.foundation

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Provides the current [SkapaColors], Light colors by default.
 */
internal val LocalColors = staticCompositionLocalOf { skapaLightColors }
