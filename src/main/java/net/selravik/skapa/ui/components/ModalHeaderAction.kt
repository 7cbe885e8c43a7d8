package net.selravik.skapa.ui.components

/**
 * A class encapsulating the icons, displayed at ModalsHeaders
 *
 * [iconResource] Icon resource id from android namespace
 * [contentDescription] Text used by accessibility services to describe what the element represents. Null for other accessibility services to ignore
 * [action] Action to be triggered when the user taps the icon button
 */
public class ModalHeaderAction(
    public val iconResource: Int,
    public val contentDescription: String?,
    public val action: () -> Unit
) {
    /**
     * The action lambda is compared with its own equals. Two separately created lambdas are
     * normally unequal even when their bodies match, so otherwise identical actions differ unless
     * they share one function instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModalHeaderAction) return false
        if (iconResource != other.iconResource) return false
        if (contentDescription != other.contentDescription) return false
        if (action != other.action) return false
        return true
    }

    /**
     * A null contentDescription contributes 0.
     */
    override fun hashCode(): Int {
        var result = iconResource.hashCode()
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "ModalHeaderAction(iconResource=$iconResource, contentDescription=$contentDescription, action=$action)"
    }

}
