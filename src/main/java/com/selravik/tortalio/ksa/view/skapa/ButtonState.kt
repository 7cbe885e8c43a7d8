package com.selravik.tortalio.ksa.view.skapa

/**
 * Whether a SkapaButton takes clicks, or shows that its action is running.
 */
enum class ButtonState {
    Enabled,
    Disabled,
    Loading
}
