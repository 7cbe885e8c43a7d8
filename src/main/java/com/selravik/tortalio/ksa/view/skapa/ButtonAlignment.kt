package com.selravik.tortalio.ksa.view.skapa

/**
 * Where a SkapaButton sits in the space its modifier gives it (start, centre or end, so Left is
 * the right-hand side in a right-to-left layout).
 */
enum class ButtonAlignment {
    Left,
    Center,
    Right
}
