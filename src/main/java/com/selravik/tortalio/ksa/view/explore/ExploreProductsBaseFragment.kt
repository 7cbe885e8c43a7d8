/*
 * Hosts the explore-products screen: onCreate installs ExploreProductsFragment as the initial
 * child, the left cross-fade menu is turned off and the right toolbar menu is inflated from its
 * own layout.
 */
package com.selravik.tortalio.ksa.view.explore

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selravik.tortalio.fragments.ContentFragment
import com.selravik.tortalio.ksa.BaseFragmentForNewModules
import com.selravik.ksa.tortalio.R
import databinding.ToolbarExploreProductsBinding

class ExploreProductsBaseFragment : BaseFragmentForNewModules() {

    companion object Factory {
        @JvmStatic
        fun newInstance(): ContentFragment {
            return ExploreProductsBaseFragment()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setInitialFragment(ExploreProductsFragment.newInstance())
    }

    override fun needLeftCrossFadeMenu(): Boolean {
        return false
    }

    override fun getRightMenu(context: Context, parent: ViewGroup): View {
        // Inflates with mContext rather than the context argument and with attachToRoot false, so
        // the caller must add the returned root to parent.
        val binding: ToolbarExploreProductsBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
            R.layout.toolbar_explore_products,
            parent,
            false)
        return binding.root
    }
}
