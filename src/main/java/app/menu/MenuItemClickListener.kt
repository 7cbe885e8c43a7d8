package app.menu

import android.view.MenuItem

/**
 * Reports the clicked menu item together with its position.
 */
interface MenuItemClickListener{
    // MenuItem menuItem : the menu item clicked on by the user
    fun onMenuItemClick(position: Int, menuItem: MenuItem)
}
