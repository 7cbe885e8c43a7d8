/*
 * Hosts HomeScreenFragment as the initial child inside a base fragment that supplies a toolbar,
 * and keeps the child's product-card wish-list state up to date. A WishListReceiver is registered
 * on the event bus only between onResume and onPause. Each BadgeCountEvent it receives makes the
 * child refresh its product-card wish list.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.BaseFragmentForNewModules
import com.selravik.tortalio.ksa.utils.KSAUtils
import app.databinding.ToolbarHomeBinding
import events.session.BadgeCountEvent
import org.greenrobot.eventbus.Subscribe

class HomeScreenDetailFragment : BaseFragmentForNewModules() {
    private var wishListReceiver: WishListReceiver? = null

    private var toolbarBinding: ToolbarHomeBinding? = null

    private var homeScreenFragment: HomeScreenFragment? = null

    companion object {}

    override fun getRightMenu(context: Context, parent: ViewGroup): View {
        // Keeps the toolbar binding so getToolBar can return it; it stays null until the base
        // class asks for the right menu.
        toolbarBinding = getToolbar(parent, true, homeToolBarListener = homeToolbarListener)
        return toolbarBinding!!.root
    }

    fun getToolBar(): ToolbarHomeBinding? {
        return toolbarBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wishListReceiver = WishListReceiver()
        KSAUtils.initMWFeature()
        // Kept in a field so updateProductCardList reaches the same instance that was set as the
        // initial child.
        homeScreenFragment = HomeScreenFragment()
        setInitialFragment(homeScreenFragment!!)
    }

    override fun needLeftCrossFadeMenu(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        BusHelper.unregister(wishListReceiver);
    }

    override fun onResume() {
        super.onResume()
        BusHelper.register(wishListReceiver)
    }

    fun updateProductCardList() {
        homeScreenFragment!!.updateProductCardWishList();
    }

    inner class WishListReceiver {
        @Subscribe
        fun wishListItemRemoved(event: BadgeCountEvent) {
            updateProductCardList()
        }
    }
}
