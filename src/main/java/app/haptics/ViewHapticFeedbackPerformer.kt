/*
 * Maps the app's haptic feedback types onto Android View haptic constants and fires them through
 * the given View. Any type other than long press or text-handle move does nothing.
 */
package app.haptics

import android.view.View

internal class ViewHapticFeedbackPerformer(
    private val view: View
) : HapticFeedbackPerformer {
    override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {
        when (hapticFeedbackType) {
            HapticFeedbackType.longPress ->
                view.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS)

            HapticFeedbackType.textHandleMove ->
                view.performHapticFeedback(android.view.HapticFeedbackConstants.TEXT_HANDLE_MOVE)
        }
    }
}
