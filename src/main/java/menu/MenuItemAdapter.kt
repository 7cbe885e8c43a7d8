/*
 * Feeds a fixed list of menu items into a RecyclerView. Each row is inflated from a data-binding
 * layout. On bind, the holder hands that binding the item, the adapter's single shared click
 * listener and the row position, then applies the bindings at once.
 */
package menu

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selravik.ksa.tortalio.R
import app.databinding.MenuItemBinding
import app.menu.MenuItemClickListener

class MenuItemAdapter(private val menuItems: List<MenuItem>,
                      val menuItemClickListener: MenuItemClickListener) : RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder>() {

    override fun onBindViewHolder(menuItemViewHolder: MenuItemViewHolder, position: Int) {
        // Position indexes the list directly, so it must lie in 0 until getItemCount.
        menuItemViewHolder.bind(position, menuItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val menuItemBinding = DataBindingUtil.inflate<MenuItemBinding>(LayoutInflater.from(parent.context),
                R.layout.list_item_menu_item, parent, false) as MenuItemBinding
        return MenuItemViewHolder(menuItemBinding)
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    /**
     * Declared inner so bind can reach the adapter's click listener.
     */
    inner class MenuItemViewHolder(private val binding: MenuItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, menuItem: MenuItem) {
            binding.run {
                setMenuItem(menuItem)
                setMenuItemClickListener(this@MenuItemAdapter.menuItemClickListener)
                setPosition(position)
                // Applies bindings immediately, so a reused row shows the new item in this layout
                // pass rather than the previous item.
                executePendingBindings()
            }
        }
    }
}
