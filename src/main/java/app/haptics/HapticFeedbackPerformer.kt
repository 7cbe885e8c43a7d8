package app.haptics

/**
 * Allows performing haptic feedback.
 */
interface HapticFeedbackPerformer {
    /**
     * Performs the given [HapticFeedbackType].
     */
    fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType)
}
