/*
 * Describes one pill in a pill group: a key, a label, a mutable selected flag and at most one
 * decoration. The decoration is either an icon resource id with a side or a painter thumbnail,
 * chosen by which constructor is used. Equality, hashing and text output use only key, label and
 * selected.
 */
package net.selravik.skapa.ui.components

import androidx.compose.ui.graphics.painter.Painter
import net.selravik.skapa.ui.IconPosition.Horizontal

/** Represents an entity of a pill group. */
public class PillGroupItem(
    private val key: Any?,
    public val label: String,
    public var selected: Boolean = false,
) {

    public var iconId: Int? = null
        private set

    public var iconPosition: Horizontal = Horizontal.LEADING
        private set

    public var painter: Painter? = null
        private set

    /**
     * Sets an icon, so hasIcon returns true; painter stays null, so hasThumbnail returns false.
     */
    public constructor(
        key: Any?,
        label: String,
        iconId: Int,
        selected: Boolean = false,
        iconPosition: Horizontal = Horizontal.LEADING,
    ) : this(key, label, selected) {
        this.iconId = iconId
        this.iconPosition = iconPosition
    }

    /**
     * Unlike the icon constructor, selected has no default here, and iconId stays null.
     */
    public constructor(
        key: Any?,
        label: String,
        painter: Painter,
        selected: Boolean,
    ) : this(key, label, selected) {
        this.painter = painter
    }

    public fun hasIcon(): Boolean = iconId != null

    public fun hasThumbnail(): Boolean = painter != null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PillGroupItem) return false

        if (key != other.key) return false
        if (label != other.label) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        // A null key contributes 0, matching equals, which treats two null keys as equal.
        var result = key?.hashCode() ?: 0
        result = 31 * result + label.hashCode()
        result = 31 * result + if (selected) 1 else 0
        return result
    }

    override fun toString(): String {
        return "PillGroupItem(key=$key, label=$label, selected=$selected)"
    }
}
