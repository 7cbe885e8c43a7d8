/*
 * Lets screens set a nullable toolbar title and toggle the back, menu and add-wishlist icons
 * independently.
 */
package app.listeners

interface ToolbarController {
    fun setToolbarTitle(title: String?)
    fun showBackIcon(show: Boolean)
    fun showMenuIcon(show: Boolean)
    fun showAddWishlistIcon(show: Boolean)
}
