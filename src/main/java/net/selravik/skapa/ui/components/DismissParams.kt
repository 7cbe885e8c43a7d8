package net.selravik.skapa.ui.components

/**
 * Data class to hold parameters for a dismissing feature.
 *
 * This class encapsulates the action to perform when the dismiss button is clicked,
 * an optional content description for the dismiss button for accessibility, and an optional visibility state.
 */
data class DismissParams(
    /**
     * A lambda expression to be executed when the dismiss button is clicked.
     * This function typically handles the logic for dismissing the associated component.
     */
    val onDismissClicked: () -> Unit,

    /**
     * An optional content description for the dismiss button, used for accessibility purposes.
     * If `null`, no specific content description is provided.
     */
    val dismissButtonContentDescription: String?
) {
    /**
     * The visibility state, or `null` when none was given.
     * It is not part of equality, hash code or string representation.
     */
    var visible: Boolean? = null
        /**
         * Only the secondary constructor can set this. The primary constructor leaves it null.
         */
        private set

    constructor(
        visible: Boolean,
        onDismissClicked: () -> Unit,
        dismissButtonContentDescription: String? = null
    ) : this(onDismissClicked, dismissButtonContentDescription) {
        // Set after delegation because visible is a body property. copy() goes through the primary
        // constructor, so a copy resets it to null.
        this.visible = visible
    }
}
