package com.selravik.tortalio.ksa.view.profile.view.about

/**
 * Shows the About App UI through Compose.
 */
fun AboutAppFragment.onCreateView() {
    // Replaces any earlier composition in rvCompose, so AboutAppComposeView draws the whole
    // screen.
    binding.rvCompose.setContent {
        AboutAppComposeView()
    }
}
