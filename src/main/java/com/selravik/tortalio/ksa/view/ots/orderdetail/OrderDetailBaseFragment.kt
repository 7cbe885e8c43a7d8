/*
 * Hosts the order-detail screen inside a toolbar-bearing fragment. It builds a toolbar with a back
 * icon and a fixed title, and seeds its child stack with an OrderDetailFragment made from the
 * "order_id" and "order_info" arguments. Back clicks first pop the child stack and otherwise defer
 * to the host activity. After a system kill it clears restored child fragments so the stack starts
 * fresh. It can also swap the host's content to the product list for an order.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager

import com.selravik.checkout.Order
import com.selravik.tortalio.ksa.BaseFragmentForNewModules
import com.selravik.tortalio.ksa.view.ots.orderproductdslist.OrderProductListBaseFragment
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R

import app.databinding.OrderListToolbarBinding

class OrderDetailBaseFragment : BaseFragmentForNewModules() {

    /**
     * Stays null until getRightMenu inflates it, and later uses dereference it with !!, so those
     * calls must come after the toolbar is built.
     */
    private var binding: OrderListToolbarBinding? = null

    override fun needLeftCrossFadeMenu(): Boolean {
        return false
    }

    override fun getRightMenu(context: Context?, parent: ViewGroup?): View {
        // With attachToRoot false, parent only supplies layout params and the returned root is not
        // yet attached.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.order_list_toolbar, parent, false)
        updateTitleOnBackToolbar()
        binding!!.imageView.setOnClickListener { view ->
            handleBackClick(view)
        }
        return binding!!.root
    }


    /**
     * The keyboard is hidden before the base class navigates, so it does not stay open over the
     * next screen.
     */
    override fun goBack(): Boolean {
        if (activity != null) {
            UiUtil.hideKeyBoard(activity, activity?.currentFocus)
        }
        return super.goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The flag is read from the saved state and defaults to false when the key is absent.
            killedBySystem = savedInstanceState.getBoolean("GETTING_KILLED_BY_SYSTEM", false)
        }
        // Each restored child is removed in its own transaction and the whole back stack is
        // popped, so no stale fragments remain under the new initial one.
        if (killedBySystem) {
            val childFragList = childFragmentManager.fragments
            for (f in childFragList) {
                childFragmentManager.beginTransaction().remove(f).commit()
            }
            childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Absent keys fall back to an empty string, and newInstance stores only "order_id", so
        // "order_info" stays empty unless a caller adds it.
        setInitialFragment(
            OrderDetailFragment.newInstance(
                requireArguments().getString("order_id", ""),
                requireArguments().getString("order_info", "")
            )
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    fun updateOrderDetailFragment(order: Order) {
        // This replaces the host activity's content instead of pushing onto this fragment's child
        // stack.
        hostActivity.updateContentFragment(OrderProductListBaseFragment.newInstance(order))
    }


    /**
     * For example, a count of 2 pops back to the earlier child, while a count of 1 or 0 hands back
     * navigation to the host.
     */
    private fun handleBackClick(view: View) {
        childFragmentManager.apply {
            // If there are fragments in the back stack, pop them
            if (backStackEntryCount > 1) {
                popBackStack()
            } else {
                // Otherwise let the host handle the back navigation
                hostActivity.goBack()
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(orderId: String): OrderDetailBaseFragment {
            val fragment = OrderDetailBaseFragment()
            val args = Bundle()
            args.putString("order_id", orderId)
            fragment.arguments = args
            return fragment
        }
    }

    fun updateTitleOnBackToolbar() {
        // This is only safe once binding is set, which getRightMenu does just before calling it.
        binding!!.textView.text = getString(R.string.order_details)
    }
}
