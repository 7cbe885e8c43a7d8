/*
 * Hosts the order product list screen in a fragment with its own toolbar. onCreateView reads the
 * order from the arguments and gives it to OrderProductListFragment as the first child.
 * getRightMenu inflates the toolbar whose back button and title this class controls. newInstance
 * is how the order gets into the arguments.
 */
package com.selravik.tortalio.ksa.view.ots.orderproductdslist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selravik.checkout.Order
import com.selravik.tortalio.ksa.BaseFragmentForNewModules
import com.selravik.ksa.tortalio.R
import app.databinding.OrderListToolbarBinding

class OrderProductListBaseFragment : BaseFragmentForNewModules() {

    private var binding: OrderListToolbarBinding? = null

    override fun getRightMenu(context: Context?, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.order_list_toolbar,
            parent,
            false
        )

        binding!!.imageView.setOnClickListener {
            // With more than one child on the back stack, the back button steps back inside this
            // container; otherwise it leaves through the host activity.
            if (childFragmentManager.backStackEntryCount > 1)
                childFragmentManager.popBackStack()
            else
                hostActivity.goBack()
        }

        return binding!!.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the ORDER_DATA argument is missing, null is passed on to the child fragment.
        setInitialFragment(
            OrderProductListFragment.newInstance(
                arguments?.getParcelable<Order>(
                    "ORDER_DATA"
                )
            )
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Throws if called before getRightMenu has inflated the toolbar, because binding is still null
     * then.
     */
    fun updateTitleOnBackToolbar(title: String) {
        binding!!.textView.text = title
    }


    override fun needLeftCrossFadeMenu(): Boolean = false

    /**
     * A static factory that provides encapsulated construction of the [OrderProductListBaseFragment]
     *  when necessary.
     */
    companion object {
        /**
         * Gets a new instance of the [OrderProductListBaseFragment] using given [order].
         * @param order object
         * @return a new constructed [OrderProductListBaseFragment] instance
         */
        fun newInstance(order: Order): OrderProductListBaseFragment =
            OrderProductListBaseFragment().apply {
                // This key must match the one onCreateView reads.
                arguments = Bundle().apply {
                    putParcelable("ORDER_DATA", order)
                }
            }
    }

}
