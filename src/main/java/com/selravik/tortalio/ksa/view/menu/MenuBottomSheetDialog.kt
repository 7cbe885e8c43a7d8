/*
 * Shows a menu in a bottom sheet, built from an XML menu resource or from a list of
 * CustomMenuItem. Each newInstance factory puts its input into the arguments, and onAttach copies
 * them into fields. onCreateView fills a MenuBuilder from those fields and hands it to the binding
 * along with the click listener. setMenuItemClickListener must be called before the view is
 * created, because the listener is read only once, in onCreateView.
 */
package com.selravik.tortalio.ksa.view.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selravik.base.config.model.CustomMenuItem
import com.selravik.ksa.tortalio.R
import app.databinding.MenuBinding
import app.menu.MenuItemClickListener

class MenuBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * 0 means no resource, and onCreateView skips inflation in that case.
     */
    private var menuResource: Int = 0
    /**
     * Starts empty and may be replaced by a null list from the arguments; onCreateView skips both
     * the null and the empty case.
     */
    private var menuItems: ArrayList<CustomMenuItem>? = ArrayList()
    /**
     * A plain field, not an argument, so after the system recreates the fragment it stays null
     * until set again.
     */
    private var menuItemClickListener: MenuItemClickListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = arguments
        if (bundle != null) {
            // Each key is checked on its own, so a bundle holding both would yield resource items
            // plus list items; each factory sets only one.
            if (bundle.containsKey(MENU_RESOURCE_ID)) {
                menuResource = bundle.getInt(MENU_RESOURCE_ID)
            }
            if (bundle.containsKey(MENU_STRING_RESOURCE_ID)) {
                menuItems = bundle.getParcelableArrayList(MENU_STRING_RESOURCE_ID)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var menuBottomSheetBinding: MenuBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_sheet_menu_dialog, container, false
        )
        // MenuBuilder serves only as a Menu container for the layout to render; it is not attached
        // to any toolbar or activity menu.
        val menu = MenuBuilder(context)

        // inflate menu resource to MenuBuilder
        if (menuResource != 0)
            MenuInflater(context).inflate(menuResource, menu)

        // add menu items from list to MenuBuilder
        if (!menuItems.isNullOrEmpty()) {
            menuItems!!.forEach { item ->
                var menuItem = menu.add(Menu.NONE, item.id, Menu.NONE, item.text)
                if (item.icon != 0) {
                    menuItem.setIcon(item.icon)
                }
            }
        }

        menuBottomSheetBinding.setMenu(menu)
        menuBottomSheetBinding.setMenuItemClickListener(menuItemClickListener)
        return menuBottomSheetBinding.root
    }

    fun setMenuItemClickListener(menuItemClickListener: MenuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener
    }

    companion object Factory {

        private const val MENU_RESOURCE_ID = "MENU_RESOURCE"
        private const val MENU_STRING_RESOURCE_ID = "MENU_STRING_RESOURCE"

        /**
         * creates new instance of MenuBottomSheetDialog
         * @param menuResource android.R.menu.
         * */
        @JvmStatic
        fun newInstance(menuResource: Int): MenuBottomSheetDialog {
            val menuBottomSheetDialog = MenuBottomSheetDialog()
            val bundle = Bundle()
            bundle.putInt(MENU_RESOURCE_ID, menuResource)
            menuBottomSheetDialog.arguments = bundle
            return menuBottomSheetDialog
        }

        /**
         * creates new instance of MenuBottomSheetDialog
         * @param menuItems ArrayList<CustomMenuItem> list of menu items
         * @return MenuBottomSheetDialog
         * */
        fun newInstance(menuItems: ArrayList<CustomMenuItem>): MenuBottomSheetDialog {
            val menuBottomSheetDialog = MenuBottomSheetDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList(MENU_STRING_RESOURCE_ID, menuItems)
            menuBottomSheetDialog.arguments = bundle
            return menuBottomSheetDialog
        }
    }
}
