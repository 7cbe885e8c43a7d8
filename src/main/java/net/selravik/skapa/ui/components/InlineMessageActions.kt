package net.selravik.skapa.ui.components

/** One action button of an [InlineMessage]: its label and what a click does. */
data class Action(
    val label: String,
    val onClick: () -> Unit,
)

/** The actions of an [InlineMessage]: one, or two shown side by side. */
data class ActionsType(
    val first: Action,
    val second: Action? = null,
)
