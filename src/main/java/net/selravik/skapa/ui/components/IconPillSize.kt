package net.selravik.skapa.ui.components

/**
 * Defines the available sizes for the [IconPill] component.
 */
public enum class IconPillSize {
    /**
     * Default size for the `IconPill` component.
     */
    Medium,
    /**
     * Small size for the `IconPill` component.
     */
    Small,
}
