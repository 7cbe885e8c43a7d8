package net.selravik.skapa.ui.components

/**
 * A class encapsulating configuration params for ModalsBottomSheet header
 *
 * [variant] Header variant, represent presence of title, bottom divider and paddings
 * [title] Text to be used as a header title
 * [trailingAction] Icon action to be displayed at the end of header
 * [leadingAction] Icon action to be displayed at the start of header
 */
public class ModalHeaderParams(
    public val variant: ModalsHeaderVariant,
    public val title: String? = null,
    public val trailingAction: ModalHeaderAction? = null,
    public val leadingAction: ModalHeaderAction? = null,
) {
    /**
     * Action equality comes from ModalHeaderAction.equals, so it depends on the action lambdas
     * being the same instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModalHeaderParams) return false
        if (variant != other.variant) return false
        if (title != other.title) return false
        if (trailingAction != other.trailingAction) return false
        if (leadingAction != other.leadingAction) return false
        return true
    }

    /**
     * Each null optional field adds 0 before the next multiply. With no title and no actions the
     * hash is variant.hashCode() * 29791, which is 31 cubed.
     */
    override fun hashCode(): Int {
        var result = variant.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (trailingAction?.hashCode() ?: 0)
        result = 31 * result + (leadingAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ModalHeaderParams(variant=$variant, title=$title, trailingAction=$trailingAction, leadingAction=$leadingAction)"
    }
}
