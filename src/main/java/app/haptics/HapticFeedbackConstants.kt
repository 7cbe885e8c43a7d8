package app.haptics

/** Constants for haptic feedback. */
internal object HapticFeedbackConstants {
    /** Haptic feedback triggered on a long press. */
    val longPress: HapticFeedbackType = HapticFeedbackType(0)

    /**
     * Haptic feedback triggered when text selection event occurs, such as when the selection
     * handles enter a new window.
     */
    val textHandleMove: HapticFeedbackType = HapticFeedbackType(9)
}
