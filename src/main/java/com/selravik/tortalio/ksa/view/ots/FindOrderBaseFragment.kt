/*
 * Container fragment for the find-order flow. It starts with FindOrderFragment as its child and
 * supplies the toolbar's right side, showing a title and a back icon. Back presses pop child
 * screens first and reach the host activity only when a single entry is left.
 * updateOrderDetailFragment replaces the host content with the order detail screen for an order
 * number.
 */
package com.selravik.tortalio.ksa.view.ots

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selravik.tortalio.ksa.BaseFragmentForNewModules
import com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailBaseFragment
import com.selravik.tortalio.ksa.view.profile.ProfileBaseFragment
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import app.databinding.OrderListToolbarBinding
import ui.listeners.ToolbarController

class FindOrderBaseFragment : BaseFragmentForNewModules() {

    private var toolbarListener: ToolbarController? = null
    private var binding: OrderListToolbarBinding? = null

    companion object Factory {

        @JvmStatic
        fun newInstance(): FindOrderBaseFragment {
            return FindOrderBaseFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setInitialFragment(FindOrderFragment.newInstance())
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so coming back from another screen restores white; it does
        // nothing when no listener was set.
        toolbarListener?.setToolbarColor(ProfileBaseFragment.ToolbarColor.COLOR_WHITE)
    }

    fun setToolbarListener(toolbarListener: ToolbarController) {
        this.toolbarListener = toolbarListener
    }

    fun updateOrderDetailFragment(orderNo: String) {
        hostActivity.updateContentFragment(OrderDetailBaseFragment.newInstance(orderNo))
    }

    override fun needLeftCrossFadeMenu(): Boolean {
        return false
    }

    override fun getRightMenu(context: Context?, toolbar: ViewGroup?): View {
        // binding is created only here; updateTitleOnBackToolbar uses !! on it, so it must not be
        // called before getRightMenu.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.order_list_toolbar, toolbar, false
        )
        updateTitleOnBackToolbar()
        binding!!.imageView.setOnClickListener {
            onBackClicked(it)
        }
        return binding!!.root
    }

    fun updateTitleOnBackToolbar() {
        binding!!.textView.text = getString(R.string.find_your_order)
    }

    override fun goBack(): Boolean {
        if (activity != null) {
            // Hides the keyboard before leaving, so a field focused on this screen does not keep
            // it open.
            UiUtil.hideKeyBoard(activity, activity?.currentFocus)
        }
        return super.goBack()
    }

    private fun onBackClicked(v: View) {
        // With more than one child entry, a child screen sits above the first one, so it is
        // popped. For example, a count of 2 pops to 1, while a count of 1 lets the host activity
        // go back.
        if (childFragmentManager.getBackStackEntryCount() > 1) {
            childFragmentManager.popBackStack()
        } else {
            hostActivity.goBack()
        }
    }
}
