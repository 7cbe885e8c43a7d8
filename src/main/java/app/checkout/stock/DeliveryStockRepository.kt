/*
 * Gives the stock view model one object through which it reads stock status, the assembly list,
 * the low-in-stock list and the user's checkout trigger point, all taken from shared manager
 * singletons.
 */
package app.checkout.stock

import app.checkout.repository.CheckoutRepository
import com.tortalio.api.managers.CheckoutManager
import com.tortalio.api.managers.DeliveryStockManager

class DeliveryStockRepository(private val checkoutRepository: CheckoutRepository) {
    /**
     * Fetched once when the repository is built, so every later call goes to that same manager
     * instance.
     */
    private var deliveryStockManager: DeliveryStockManager = DeliveryStockManager.getInstance()
    fun getProductStockStatus() = deliveryStockManager.getProductStockStatus()
    fun getAssemblyProductList() = deliveryStockManager.getAssemblyProductList()
    fun getLowInStockProductList() = deliveryStockManager.getLowInStockProductList()
    fun getTriggerPoint() = CheckoutManager.getInstance().getUserTriggerPoint()
}
