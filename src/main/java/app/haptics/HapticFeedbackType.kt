package app.haptics

/**
 * A class representing a type for the device haptic feedback
 * see [performHapticFeedback]
 */
@JvmInline
value class HapticFeedbackType internal constructor(private val value: Int) {

    /**
     * Getters forward to HapticFeedbackConstants, and as a value class equality compares the
     * wrapped Int.
     */
    internal companion object {
        /** @see HapticFeedbackConstants.longPress */
        public val longPress: HapticFeedbackType
            get() = HapticFeedbackConstants.longPress

        /** @see HapticFeedbackConstants.textHandleMove */
        public val textHandleMove: HapticFeedbackType
            get() = HapticFeedbackConstants.textHandleMove
    }
}
