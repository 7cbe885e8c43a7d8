/*
 * Two states, open or closed, for a feedback bottom sheet.
 */
package com.selravik.tortalio.ksa.view.profile.util

enum class FeedbackBottomSheetStatus {
    OPEN, CLOSE
}
