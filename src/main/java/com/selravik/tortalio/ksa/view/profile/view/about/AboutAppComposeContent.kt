package com.selravik.tortalio.ksa.view.profile.view.about

import androidx.compose.ui.platform.ComposeView

/**
 * Shows the About App UI through Compose.
 */
fun AboutAppFragment.onCreateView() {
    // Replaces any earlier composition in rvCompose, so AboutAppComposeView draws the whole
    // screen.
    (requireView() as ComposeView).setContent {
        AboutAppComposeView()
    }
}
