/*
 * Hosts the order list inside the profile area. It starts with the order list child fragment,
 * supplies a toolbar with a title and a back button, and asks the host activity to swap in the
 * order detail or find-order screens. getRightMenu must run before updateTitleOnBackToolbar,
 * because it creates the toolbar binding that method reads.
 */
package com.selravik.tortalio.ksa.view.ots.orderlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.OrderListToolbarBinding
import com.selravik.tortalio.ksa.BaseFragmentForNewModules
import com.selravik.tortalio.ksa.view.ots.FindOrderBaseFragment
import com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailBaseFragment
import com.selravik.tortalio.ksa.view.profile.ProfileBaseFragment
import com.selravik.ksa.tortalio.R
import ui.listeners.ToolbarController

class OrderListProfileBaseFragment : BaseFragmentForNewModules() {
    private var toolbarBinding: OrderListToolbarBinding? = null
    private var toolbarListener: ToolbarController? = null

    companion object {
        @JvmStatic
        fun newInstance(): OrderListProfileBaseFragment {
            return OrderListProfileBaseFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every new instance starts on the order list child fragment.
        setInitialFragment(OrderListProfileFragment.newInstance())
    }

    override fun onResume() {
        super.onResume()
        // Does nothing unless setToolbarListener was called before the fragment resumes.
        toolbarListener?.setToolbarColor(ProfileBaseFragment.ToolbarColor.COLOR_WHITE)
    }

    fun setToolbarListener(toolbarListener: ToolbarController) {
        this.toolbarListener = toolbarListener
    }

    override fun getRightMenu(context: Context, parentLayout: ViewGroup): View? {
        toolbarBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.order_list_toolbar, parentLayout, false)
        updateTitleOnBackToolbar()
        // With two or more child back-stack entries, the button pops one, for example from a
        // pushed screen back to the list. With one or none, it leaves through the host activity.
        toolbarBinding!!.imageView.setOnClickListener { v ->
            if (childFragmentManager.backStackEntryCount > 1) {
                childFragmentManager.popBackStack()
            } else {
                hostActivity.goBack()
            }
        }
        return toolbarBinding!!.root
    }

    fun updateOrderDetailFragment(orderNo: String) {
        hostActivity.updateContentFragment(OrderDetailBaseFragment.newInstance(orderNo))
    }

    override fun needLeftCrossFadeMenu(): Boolean {
        return false
    }

    fun openFindOrderFragment() {
        hostActivity.updateContentFragment(FindOrderBaseFragment.newInstance())
    }

    fun updateTitleOnBackToolbar() {
        // The !! throws if getRightMenu has not yet created the binding.
        toolbarBinding!!.textView.text = getString(R.string.my_orders_list)
    }
}
