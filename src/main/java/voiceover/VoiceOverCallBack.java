package voiceover;

/**
 * Marks a screen that reads its content aloud through the accessibility voice-over; the screens
 * that carry it declare no callbacks of their own.
 */
public interface VoiceOverCallBack {
}
