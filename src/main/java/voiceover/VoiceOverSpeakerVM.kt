package voiceover

import androidx.lifecycle.ViewModel

/**
 * Holds what a voice-over screen reads aloud; a screen keeps one while the voice-over speaks for
 * it. The screens that hold it call no member of it.
 */
class VoiceOverSpeakerVM : ViewModel()
