package net.selravik.skapa.ui.components

/**
 * ListViewItem size type.
 */
enum class ListViewItemSize {
    /**
     * Small list item.
     */
    Small,

    /**
     * Medium list item.
     */
    Medium,

    /**
     * Large list item.
     */
    Large,
}
