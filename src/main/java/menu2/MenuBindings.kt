/*
 * Data-binding adapters that turn an Android Menu into a RecyclerView list. setAdapterToMenuItems
 * collects the menu's visible items and installs a MenuItemAdapter with the click listener.
 * setMenuItemIcon shows an item's icon, or hides the image when there is none. JvmName gives Java
 * callers a MenuBindings class.
 */
@file:JvmName("MenuBindings")

package menu2

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.menu.MenuItemClickListener
import menu.MenuItemAdapter

/**
 * BindingAdapter to add Menu items to RecyclerView
 */
@BindingAdapter("bind:setItems", "bind:menuItemClickListener")
fun setAdapterToMenuItems(
        recyclerView: RecyclerView,
        menu: Menu,
        menuItemClickListener: MenuItemClickListener
) {
    with(recyclerView) {
        itemAnimator = DefaultItemAnimator()
        // Tells RecyclerView its own size does not depend on adapter contents, so content changes
        // need not relayout it.
        setHasFixedSize(true)
    }

    // A snapshot taken at bind time; items whose visibility changes later are not picked up until
    // the binding runs again.
    val menuItems = mutableListOf<MenuItem>()

    // Only visible menu items are listed
    for (index in 0 until menu.size()) {
        if (menu.getItem(index).isVisible) {
            menuItems.add(menu.getItem(index))
        }
    }

    with(recyclerView) {
        // A new adapter is created on every binding call.
        adapter = MenuItemAdapter(
            menuItems,
            menuItemClickListener
        )
    }
}

/**
 * BindingAdapter to set the menu item icon on an ImageView
 */
@BindingAdapter("bind:setItemsIcon")
fun setMenuItemIcon(imageView: ImageView, menuItem: MenuItem) {
    if (menuItem.icon != null) {
        imageView.setImageDrawable(menuItem.icon)
        imageView.visibility = View.VISIBLE
    } else {
        // GONE rather than INVISIBLE, so the row keeps no empty space for a missing icon.
        imageView.visibility = View.GONE
    }
}
