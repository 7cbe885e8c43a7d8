/*
 * Callbacks a retail item list raises for item, menu and quantity taps and for swipes. Swipe
 * callbacks hand over the TortalioSwipeLayout that was swiped, and onSwipeRightChild passes the
 * child item together with its parent item, so one handler can serve both levels.
 */
package app.listeners

import android.widget.TextView
import com.selravik.base.products.model.RetailItemCommChild
import com.selravik.base.products.model.RetailItemCommunication
import com.tortalio.api.layout.TortalioSwipeLayout

interface RetailItemListener {
    fun onItemClick(retailItem: RetailItemCommunication)
    fun onMenuClick(retailItem: RetailItemCommunication,position: Int)
    fun onQuantityClick(retailItem: RetailItemCommunication, quantityTextView: TextView)
    fun onSwipeLeft(retailItem: RetailItemCommunication, swipeLayout: TortalioSwipeLayout)
    fun onSwipeRight(retailItem: RetailItemCommunication, swipeLayout: TortalioSwipeLayout)
    fun onSwipeRightChild(retailItemCommChild: RetailItemCommChild ,retailItem: RetailItemCommunication, swipeLayout: TortalioSwipeLayout)
}
