package net.selravik.skapa.ui.components

/**
 * State tells BaseInputField whether to show default, error or success.
 */
object BaseField {
    /**
     * A state of the field used for [BaseInputField].
     */
    enum class State { DEFAULT, ERROR, SUCCESS }
}
