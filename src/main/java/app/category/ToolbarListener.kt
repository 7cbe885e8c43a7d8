package app.category

/**
 * Listener for the toolbar icons and title.
 */
interface ToolbarListener {
    /**
     * Show toolbar title.
     *
     * @param title title for the toolbar
     */
    fun showToolbarTitle(title:String?)

    /**
     * Show toolbar icons.
     *
     * @param hide whether to hide the toolbar icons or not
     */
    fun showToolbarIcons(hide:Boolean)
}
