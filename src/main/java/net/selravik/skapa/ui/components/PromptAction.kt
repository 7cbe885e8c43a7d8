package net.selravik.skapa.ui.components

/**
 * Represents an action to be performed as part of a prompt.
 *
 * @param label The text label for the action.
 * @param action The action to be performed.
 */
data class PromptAction(
    val label: String,
    val action: () -> Unit
)
