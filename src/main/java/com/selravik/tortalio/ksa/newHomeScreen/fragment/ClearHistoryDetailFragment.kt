/*
 * Hosts the recently viewed products screen: on creation it builds a ClearHistoryFragment and
 * hands it to setInitialFragment, then supplies a back-button toolbar whose subtitle shows the
 * history label and whose title is hidden. While resumed, an inner receiver registered on
 * BusHelper takes BadgeCountEvent posts and forwards them to the child's updateItemForWishlist, so
 * the child can redraw the wishlist row it marked. The receiver is registered in onResume and
 * removed in onPause, so events posted while paused are not handled here.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.fragments.ContentFragment
import com.selravik.tortalio.ksa.BaseFragmentForNewModules
import com.selravik.ksa.tortalio.R
import com.selravik.shared.util.IkeaLibTempStateCache
import app.databinding.ToolbarHomeBinding
import events.session.BadgeCountEvent
import org.greenrobot.eventbus.Subscribe

class ClearHistoryDetailFragment : BaseFragmentForNewModules() {
    private var binding: ToolbarHomeBinding? = null
    private var wishListReceiver: WishListReceiver? = null
    /**
     * Kept so bus events can reach the child; the null-safe call in updateItemForWishlist does
     * nothing if this is still null.
     */
    private var clearHistoryFragment:ClearHistoryFragment?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wishListReceiver = WishListReceiver()
        clearHistoryFragment = ClearHistoryFragment.newInstance()
        setInitialFragment(clearHistoryFragment!!)
    }

    override fun needLeftCrossFadeMenu(): Boolean {
        return false
    }

    override fun getRightMenu(context: Context?, parent: ViewGroup?): View {
        binding = getToolbar(parent, showBackToolBar = true, commonToolbarListener = backToolbarListener)
        binding?.subtitleView?.visibility = View.VISIBLE
        // The context argument must be non-null here, or the !! throws.
        binding?.subtitleView?.text = context!!.resources.getString(R.string.history_of_view_prod)
        binding?.titleView?.visibility = View.GONE
        return binding!!.root
    }

    override fun onPause() {
        super.onPause()
        BusHelper.unregister(wishListReceiver)
    }

    override fun onResume() {
        super.onResume()
        BusHelper.register(wishListReceiver)
        // Records the screen name and type in the shared temp state cache each time the screen
        // comes back to the front.
        IkeaLibTempStateCache.getInstance().setScreenNameAndType("recently viewed", "recently viewed")
    }


    inner class WishListReceiver {
        @Subscribe
        fun wishListItemRemoved(event: BadgeCountEvent) {
            updateItemForWishlist()
        }
    }
    fun updateItemForWishlist(){
        clearHistoryFragment?.updateItemForWishlist()
    }
    companion object {
        fun newInstance(): ContentFragment {
            return ClearHistoryDetailFragment()
        }
    }

}
